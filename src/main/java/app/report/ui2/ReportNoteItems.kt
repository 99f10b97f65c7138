/*
 * Renders the note-style report sections as lazy list items, one per caseIndex: teacher comment
 * field, categories section, toilet info, nap times and homework field. Every case reads the
 * current ReportCategoriesInfoUI from uiState and passes a callback remembered against its keys.
 * Edits flow back either through ReportLazyColumnContent case 0 or through a
 * CategoriesInfoHandler.
 */
package app.report.ui2

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.errors.ClickableModifier
import app.ui.util.UiHelpers
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import i0.l_2
import resources.IconResources
import theme.LocalizedStrings
import X.L_2

class ReportNoteItems(
    private val viewModel: ReportViewModel,
    private val uiState: L_2<BaseUIModel<ReportCategoriesInfoUI>>,
    private val caseIndex: Int,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * This secondary constructor takes uiState first and fixes caseIndex to 0, the teacher comment
     * field.
     */
    constructor(
        uiState: L_2<BaseUIModel<ReportCategoriesInfoUI>>,
        viewModel: ReportViewModel,
    ) : this(viewModel, uiState, 0)

    @Composable
    override fun invoke(p1: LazyItemScope) {
        when (caseIndex) {
            0 -> {
                val fullWidth = s_2.d(l_2.a, 1f)
                // This field gets the same 80 height and border decoration as the homework field,
                // but skips the c_2.q wrapping that cases 2 to 4 apply.
                val height = s_2.h(fullWidth, 80, 0f, 2)
                val modifier = ClickableModifier.decorate(height, 0f, IconResources.fieldBorder, 0f, 0L, 13)
                val label = LocalizedStrings.strings.teacherComment
                // A null teacherComment shows as an empty field; the cast throws if data is null
                // or of another type.
                val text = (uiState.value.data as ReportCategoriesInfoUI).teacherComment ?: ""
                // Keyed on both uiState and viewModel, so the callback is rebuilt when either
                // changes; it writes only when the text differs from what uiState holds.
                val onCommentChange = remember(uiState, viewModel) {
                    ReportLazyColumnContent(viewModel, uiState, 0)
                }
                TextFieldWithHolder(
                    label = label,
                    modifier = modifier,
                    maxLines = 0,
                    singleLine = false,
                    text = text,
                    textValueChangeCallback = onCommentChange,
                )
            }

            1 -> {
                val modifier = s_2.d(l_2.a, 1f)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 9) }
                UiHelpers.ReportCategoriesSection(
                    modifier,
                    data,
                    handler,
                )
            }

            2 -> {
                // Here l_2.a goes through c_2.q before s_2.d, the reverse of CategoryItemContent,
                // which applies s_2.d first.
                val padded =
                    c_2.q(l_2.a, 0f, 10, 0f, 0f, 13)
                val modifier = s_2.d(padded, 1f)
                val data = uiState.value.data as ReportCategoriesInfoUI
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 6) }
                UiHelpers.ToiletInfoSection(
                    modifier,
                    data,
                    handler,
                )
            }

            3 -> {
                val padded = c_2.q(l_2.a, 0f, 10, 0f, 0f, 13)
                val modifier = s_2.d(padded, 1f)
                // The whole categories model is passed as sleep, not one of its fields.
                val sleep = (uiState.value.data as ReportCategoriesInfoUI)
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 7) }
                UiHelpers.NapTimesSection(
                    modifier = modifier,
                    sleep = sleep,
                    sleepUIEventHandler = handler,
                )
            }

            else -> {
                // Covers caseIndex 4 and any other value. Homework text changes go to the
                // CategoriesInfoHandler, and a null homework shows as an empty field.
                val padded =
                    c_2.q(l_2.a, 0f, 10, 0f, 0f, 13)
                val fullWidth = s_2.d(padded, 1f)
                val height = s_2.h(fullWidth, 80, 0f, 2)
                val modifier = ClickableModifier.decorate(height, 0f, IconResources.fieldBorder, 0f, 0L, 13)
                val label = LocalizedStrings.strings.homework
                val data = uiState.value.data as ReportCategoriesInfoUI
                val homework = data.homework
                val handler = remember(viewModel) { CategoriesInfoHandler(viewModel, 8) }
                TextFieldWithHolder(
                    label = label,
                    modifier = modifier,
                    maxLines = 0,
                    singleLine = false,
                    text = homework ?: "",
                    textValueChangeCallback = handler,
                )
            }
        }
    }
}
