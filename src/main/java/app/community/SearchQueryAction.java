/*
 * Function0 that asks a CommunitiesViewModel for communities with a query held in a MutableState,
 * in a way chosen by kind.
 */
package app.community;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel;

public final class SearchQueryAction implements Function0 {
    public final int kind;
    public final CommunitiesViewModel viewModel;
    public final MutableState queryState;

    public SearchQueryAction(CommunitiesViewModel communitiesViewModel, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.viewModel = communitiesViewModel;
        this.queryState = stateHolder;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                MutableState stateHolder = this.queryState;
                // Clears the query before requesting, so the request reads back the empty string
                // and passes true.
                stateHolder.setValue("");
                this.viewModel.requestCommunities((String) stateHolder.getValue(), true);
                result = Unit.INSTANCE;
                break;
            case 1:
                // Reloads with the current query text and false.
                this.viewModel.requestCommunities((String) this.queryState.getValue(), false);
                result = Unit.INSTANCE;
                break;
            default:
                this.viewModel.requestCommunities("", true);
                // For this kind queryState holds a Boolean rather than query text, and it is set
                // to false after the empty-query request.
                this.queryState.setValue(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
