/*
 * An empty final subclass; all of its behaviour comes from CartMapper.
 */
package app.telemetry;

import app.di.executors.CartMapper;

public final class TelemetryBase extends CartMapper {
}
