/*
 * Pushes a post id into AddEditPostViewModel from a state holder. Variant 0 reads the id from the
 * PostParam held in postState and uses an empty string when it is null. Any other variant treats
 * postState as holding the id string itself and sets it back to empty after use.
 */
package app.feed.ui;

import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel;

import functions.Function0;
import lang.Unit;
import runtime.StateHolder;

public final class PostIdAction implements Function0 {
    // Selects which action invoke() runs.
    public final int variant;
    /**
     * Holds a PostParam for variant 0 and a String for the other variants. The wrong type makes
     * the cast in invoke fail.
     */
    public final StateHolder postState;
    public final AddEditPostViewModel viewModel;

    public PostIdAction(AddEditPostViewModel addEditPostViewModel, StateHolder stateHolder, int i) {
        this.variant = i;
        this.viewModel = addEditPostViewModel;
        this.postState = stateHolder;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String id = ((PostParam) this.postState.getValue()).getId();
                // A PostParam with no id sets an empty string as the post id rather than passing
                // null.
                if (id == null) {
                    id = "";
                }
                AddEditPostViewModel.setPostId(this.viewModel, id);
                return Unit.INSTANCE;
            default:
                StateHolder stateHolder = this.postState;
                AddEditPostViewModel.setPostId(this.viewModel, (String) stateHolder.getValue());
                // The state is cleared only after setPostId has read it. For example, a holder
                // with "42" sends "42", and a second call then sends an empty string.
                stateHolder.setValue("");
                return Unit.INSTANCE;
        }
    }
}
