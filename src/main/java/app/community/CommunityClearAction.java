/*
 * Function0 that starts one CommunitiesViewModel load chosen by kind and returns Unit.
 */
package app.community;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel;

public final class CommunityClearAction implements Function0 {
    public final int kind;
    public final CommunitiesViewModel viewModel;

    public CommunityClearAction(CommunitiesViewModel communitiesViewModel, int kind) {
        this.kind = kind;
        this.viewModel = communitiesViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.requestTags();
                return Unit.INSTANCE;
            // Any kind other than 0 requests communities with an empty query and false as the
            // second argument.
            default:
                this.viewModel.requestCommunities("", false);
                return Unit.INSTANCE;
        }
    }
}
