/*
 * Abstract base joining BaseComponent with Releasable, adding no members of its own.
 */
package app.fragment;

import app.base.BaseComponent;
import app.release.Releasable;

public abstract class ObservableBase extends BaseComponent implements Releasable {	

}
