/*
 * Keeps one composable lambda, built once at class load around ScreenContentLambda variant 13, for
 * reuse.
 */
package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.ui.lambdas.ScreenContentLambda;

// Static holder for a composable lambda.
public abstract class ComposableHolder {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(false, -225620528, new ScreenContentLambda(13));
}
