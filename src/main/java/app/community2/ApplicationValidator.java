/*
 * Evaluates one of three yes/no checks over an ApplicationUiModel, chosen by the index given at
 * construction, and invoke returns the answer boxed as a Boolean. Index 0 tests the status, index
 * 1 any parent detail and any other index any health detail.
 */
package app.community2;

import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus;
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel;

public final class ApplicationValidator implements ib.a_2 {
    public final int index;
    public final ApplicationUiModel model;

    public ApplicationValidator(ApplicationUiModel applicationUiModel, int i) {
        this.index = i;
        this.model = applicationUiModel;
    }

    @Override
    public final Object invoke() {
        // Starts true; cases 1 and 2 clear it only when every field they check is empty.
        boolean result = true;
        switch (this.index) {
            case 0:
                // Still editable unless already rejected or approved
                ApplicationUiModel applicationUiModel = this.model;
                // A null model gives true, since null equals neither status.
                return Boolean.valueOf(((applicationUiModel != null ? applicationUiModel.getStatus() : null) != ApplicationStatus.REJECTED && (applicationUiModel != null ? applicationUiModel.getStatus() : null) != ApplicationStatus.APPROVED));
            case 1:
                // Any parent information filled in
                ApplicationUiModel state = this.model;
                // Names count as empty by length alone, while each job counts as empty when null
                // or zero length; e.g. both names "" with fatherJob "" and motherJob null gives
                // false.
                if (state.getFatherName().length() <= 0 && state.getMotherName().length() <= 0 && !((state.getFatherJob() != null && state.getFatherJob().length() != 0) || (state.getMotherJob() != null && state.getMotherJob().length() != 0))) {
                    result = false;
                }
                return Boolean.valueOf(result);
            // Reached by every index other than 0 and 1, not only 2.
            default:
                // Any health information filled in
                ApplicationUiModel state2 = this.model;
                // Each of disease, allergy and note counts only when non-null and non-empty; one
                // filled field is enough for true.
                if (!((state2.getDisease() != null && state2.getDisease().length() != 0) || (state2.getAllergy() != null && state2.getAllergy().length() != 0) || (state2.getNote() != null && state2.getNote().length() != 0))) {
                    result = false;
                }
                return Boolean.valueOf(result);
        }
    }
}
