/*
 * One function class stands in for four composable calls, chosen by variant: 0 calls
 * SelectionDialogs.classesSelectionDialog, 1 calls AddEditPostFragmentNewKt.postComment, 2 calls
 * ReportDetailsScreensKt.satisfactionSelector, and any other value calls
 * NurseryDetailsKt.NurseryDetailsCard. The Object-typed fields carry different argument types per
 * variant and are cast back in invoke. The constructor arguments must therefore match the variant,
 * or invoke throws ClassCastException. The second argument of invoke is never read; each branch
 * passes its own fixed constant through ComposeFlags.updateChangedFlags instead.
 */
package app.compose2;

import app.functions.Func0;
import app.functions.Func1;
import app.functions.Func2;
import app.lang.UnitValue;
import app.runtime.ComposeContext;
import app.runtime.ComposeFlags;

import com.soldenor.modules.base.presentation.view.dialog.SelectionDialogs;
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel;
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI;
import com.soldenor.modules.community.presentation.view.activity.NurseryDetailsKt;
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt;
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus;
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportDetailsScreensKt;

import app.model.serialization.PostCommentUI;

import app.ui.Modifier2;

import net.renvanix.CommunityCallbacks;

public final class ComposableLambdaMulti implements Func2 {
    /**
     * The eight-argument constructor takes this from the caller; the seven-argument constructor
     * always sets 0.
     */
    public final int variant;
    /**
     * Cast to Modifier2 in variants 0 to 2 and to CommunityDetailsUI in every other variant.
     */
    public final Object invitePageSelection;
    /**
     * Cast to ClassesViewModel, PostCommentUI, SatisfactionStatus or String, following the variant
     * order 0, 1, 2, other.
     */
    public final Object onGroupsClick;
    public final boolean groupSelectionPillsEnabled;
    public final boolean isExpanded;
    /**
     * Passed as the same Func1 argument position in all four branches.
     */
    public final Func1 onAcceptPost;
    /**
     * Cast to Func0 in variants 0 and 2, to Func1 in variant 1, and to CommunityCallbacks
     * otherwise.
     */
    public final Object nurseryName;

    /**
     * Arguments are stored by position whatever their names: the satisfaction status goes into
     * invitePageSelection and the report order ID into onGroupsClick. The last int chooses the
     * branch, and the int before it is not stored.
     */
    public ComposableLambdaMulti(Object satisfactionStatus, Object reportOrderID, boolean isSatisfactionSelectionEnabled, boolean isSatisfactionDescriptionSelectionEnabled, Func1 onClearReportOrderIdClick, Object onReportOrderIdStatementClick, int unused, int variant) {
        this.variant = variant;
        this.invitePageSelection = satisfactionStatus;
        this.onGroupsClick = reportOrderID;
        this.groupSelectionPillsEnabled = isSatisfactionSelectionEnabled;
        this.isExpanded = isSatisfactionDescriptionSelectionEnabled;
        this.onAcceptPost = onClearReportOrderIdClick;
        this.nurseryName = onReportOrderIdStatementClick;
    }

    /**
     * Fixes variant 0 and places each argument in the field that branch 0 casts it back from. The
     * trailing int is not stored.
     */
    public ComposableLambdaMulti(boolean isGroupSelectionEnabled, Modifier2 modifier, boolean expanded, ClassesViewModel viewModel, Func1 onPageSelect, Func0 onDeactivateGroupOnClick, int _ignored) {
        this.variant = 0;
        this.groupSelectionPillsEnabled = isGroupSelectionEnabled;
        this.invitePageSelection = modifier;
        this.isExpanded = expanded;
        this.onGroupsClick = viewModel;
        this.onAcceptPost = onPageSelect;
        this.nurseryName = onDeactivateGroupOnClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer;
        switch (this.variant) {
            case 0: {
                composer = (ComposeContext) obj;
                int updatedFlags = ComposeFlags.updateChangedFlags(221569);
                Func0 onDeactivate = (Func0) this.nurseryName;
                // Unlike branches 1 to 3, classesSelectionDialog takes the enabled flag before the
                // modifier, so the field order in this call differs from theirs.
                SelectionDialogs.classesSelectionDialog(this.groupSelectionPillsEnabled, (Modifier2) this.invitePageSelection, this.isExpanded, (ClassesViewModel) this.onGroupsClick, this.onAcceptPost, onDeactivate, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                composer = (ComposeContext) obj;
                int updatedFlags = ComposeFlags.updateChangedFlags(24583);
                Func1 secondCallback = (Func1) this.nurseryName;
                AddEditPostFragmentNewKt.postComment((Modifier2) this.invitePageSelection, (PostCommentUI) this.onGroupsClick, this.groupSelectionPillsEnabled, this.isExpanded, this.onAcceptPost, secondCallback, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                composer = (ComposeContext) obj;
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                Func0 onStatementClick = (Func0) this.nurseryName;
                ReportDetailsScreensKt.satisfactionSelector((Modifier2) this.invitePageSelection, (SatisfactionStatus) this.onGroupsClick, this.groupSelectionPillsEnabled, this.isExpanded, this.onAcceptPost, onStatementClick, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                composer = (ComposeContext) obj;
                int updatedFlags = ComposeFlags.updateChangedFlags(1);
                CommunityCallbacks community = (CommunityCallbacks) this.nurseryName;
                NurseryDetailsKt.NurseryDetailsCard((CommunityDetailsUI) this.invitePageSelection, (String) this.onGroupsClick, this.groupSelectionPillsEnabled, this.isExpanded, this.onAcceptPost, community, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
