/*
 * Runs one AppInfoViewModel URL action for a stored URL: kind 0 calls loadUrl, any other kind
 * calls openUrl, and both return Unit.
 */
package app.ui.lambdas2;

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel;
import core.Unit;
import functions.Function0;

public final class ViewModelActionLambda implements Function0 {
    public final int kind;
    public final String $url;
    public final AppInfoViewModel $this_with;

    public ViewModelActionLambda(AppInfoViewModel appInfoViewModel, String str, int i) {
        // Taken from the last constructor argument; for example, both 1 and 2 lead to openUrl.
        this.kind = i;
        this.$this_with = appInfoViewModel;
        this.$url = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$this_with.loadUrl(this.$url);
                return Unit.INSTANCE;
            default:
                this.$this_with.openUrl(this.$url);
                return Unit.INSTANCE;
        }
    }
}
