/*
 * Shows a read-only view of one community application: a header with a back control and an
 * optional edit link, the image and name taken from param, cards built from the model, and a
 * bottom edit button. ApplicationScreen passes the model to four section composables. Each section
 * builds its lines through InfoRow, which draws nothing for a null or empty value. The edit
 * controls are hidden only when the status is REJECTED or APPROVED. The parent and health cards
 * disappear when all their fields are empty, while the child and contact cards always draw their
 * heading.
 */
package app.community2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.DefaultPadding
import com.soldenor.LongDelay
import com.soldenor.SmallPadding
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.InfoTitleText
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.core.extensions.clickWithDisable as clickableItem
import theme.AppColors.CardBackgroundColor
import theme.AppColors.PrimaryColor
import theme.AppColors.ScreenBackgroundColor
import theme.LocalizedStrings
import com.soldenor.core.presentation.view.ui.BackIcon as BackButton
import app.ui.render.showUrl as NetworkImage

/**
 * Both edit controls call the same onEditClick lambda, and the back control calls onBackPressed;
 * this composable holds no state of its own besides the scroll position.
 */
@Composable
fun ApplicationScreen(
    param: CommunityParam,
    model: ApplicationUiModel?,
    onEditClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor)
            .padding(horizontal = 16.dp)
            .padding(vertical = SmallPadding)
    ) {
        // weight(1f) gives this column all the height left after the bottom ActionButton is
        // measured, so the button stays pinned to the bottom edge instead of being pushed off
        // screen by long content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(bottom = 10.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                BackButton(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(top = DefaultPadding + 10.dp)
                        .size(30.dp)
                        .clickableItem(true) { onBackPressed() }
                )
                // A null model has a null status, which equals neither constant, so the edit link
                // still shows while the model is missing; for example, status REJECTED hides it,
                // and any other status shows it.
                if (
                    model?.status != ApplicationStatus.REJECTED &&
                    model?.status != ApplicationStatus.APPROVED
                ) {
                    MessageText(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickableItem(true) { onEditClick() },
                        text = LocalizedStrings.strings.edit,
                        textColor = PrimaryColor
                    )
                }
            }
            // Only this inner column scrolls; its own weight(1f) keeps the header Box above it
            // fixed while the image and cards scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Size is applied before clip, so the image is cut to a 100dp circle, and Crop
                // fills that circle without letterboxing.
                NetworkImage(
                    Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(CircleShape),
                    param.image,
                    ContentScale.Crop,
                    null,
                    null
                )
                ToolBarTitleText(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    text = param.name
                )

                // The image and name come from param, so they render even when model is null; only
                // the detail cards wait for the model.
                if (model != null) {
                    // The top padding comes before background, so the 20dp gap above the card
                    // stays uncolored, while the later padding(12.dp) insets the rows inside the
                    // rounded card; the same order is used for every card below.
                    ChildInfoSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .background(CardBackgroundColor, RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        model
                    )

                    LocationContactSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .background(CardBackgroundColor, RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        model
                    )

                    ParentInfoSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .background(CardBackgroundColor, RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        model
                    )

                    // Vertical rather than top padding also leaves a 10dp gap below the last card
                    // at the end of the scroll area.
                    HealthInfoSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                            .background(CardBackgroundColor, RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        model
                    )
                }
            }
        }
        // This is the same status check as the header link, so the bottom button and the edit link
        // are always shown or hidden together.
        if (
            model?.status != ApplicationStatus.REJECTED &&
            model?.status != ApplicationStatus.APPROVED
        ) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = SmallPadding + 20.dp),
                text = LocalizedStrings.strings.edit,
                onClick = onEditClick
            )
        }
    }
}

/**
 * Unlike the parent and health sections, this card is always drawn with its heading, even if every
 * row inside it is empty; the heading reuses the childName string.
 */
@Composable
fun ChildInfoSection(
    modifier: Modifier,
    model: ApplicationUiModel
) {
    Column(
        modifier = modifier
    ) {
        ToolBarTitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = LocalizedStrings.strings.childName
        )
        InfoRow(
            modifier = Modifier.padding(top = 10.dp),
            title = LocalizedStrings.strings.childName,
            value = model.childName
        )
        InfoRow(
            modifier = Modifier.padding(top = 10.dp),
            title = LocalizedStrings.strings.grade,
            value = model.grade?.title
        )
        InfoRow(
            modifier = Modifier.padding(top = 10.dp),
            title = LocalizedStrings.strings.gender,
            value = model.childGender
        )
        // orEmpty changes nothing visible here, because InfoRow skips null and empty values alike.
        InfoRow(
            modifier = Modifier.padding(top = 10.dp),
            title = LocalizedStrings.strings.birthDate,
            value = model.childBirthDate.orEmpty()
        )
    }
}

/**
 * The card is emitted only when at least one of the four parent fields has text, so the caller's
 * background and padding never produce an empty box.
 */
@Composable
fun ParentInfoSection(
    modifier: Modifier,
    model: ApplicationUiModel
) {
    // Shown only when at least one parent field is filled
    val hasParentInfo by remember(model) {
        // remember is keyed on model, so a new model instance rebuilds the derived value; for
        // example, only fatherJob = "Teacher" with the rest null gives true, and the card shows
        // just that one row.
        derivedStateOf {
            !model.fatherName.isNullOrEmpty() ||
                !model.fatherJob.isNullOrEmpty() ||
                !model.motherName.isNullOrEmpty() ||
                !model.motherJob.isNullOrEmpty()
        }
    }
    // When this is false nothing is emitted at all, so the spacing between the location card and
    // the health card is only the health card's own top padding.
    if (hasParentInfo) {
        Column(
            modifier = modifier
        ) {
            ToolBarTitleText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = LocalizedStrings.strings.parentInfo
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.fatherName,
                value = model.fatherName
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.fatherJob,
                value = model.fatherJob.orEmpty()
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.motherName,
                value = model.motherName
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.motherJob,
                value = model.motherJob.orEmpty()
            )
        }
    }
}

/**
 * This follows the same rule as ParentInfoSection, but over disease, allergy and note; each row
 * still hides on its own when its value is empty.
 */
@Composable
fun HealthInfoSection(
    modifier: Modifier,
    model: ApplicationUiModel
) {
    // Shown only when at least one health field is filled
    val hasHealthInfo by remember(model) {
        derivedStateOf {
            // For example, only note = "Needs glasses" gives true, and the card shows its heading
            // and a single note row.
            !model.disease.isNullOrEmpty() ||
                !model.allergy.isNullOrEmpty() ||
                !model.note.isNullOrEmpty()
        }
    }
    if (hasHealthInfo) {
        Column(
            modifier = modifier
        ) {
            ToolBarTitleText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = LocalizedStrings.strings.healthInfo
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.disease,
                value = model.disease
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.allergy,
                value = model.allergy
            )
            InfoRow(
                modifier = Modifier.padding(top = 12.dp),
                title = LocalizedStrings.strings.note,
                value = model.note
            )
        }
    }
}

/**
 * This card is always drawn. City and state share one row, and address and contact number each get
 * their own row below it.
 */
@Composable
fun LocationContactSection(
    modifier: Modifier,
    model: ApplicationUiModel
) {
    Column(
        modifier = modifier
    ) {
        ToolBarTitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = LocalizedStrings.strings.contactInfo
        )
        // The two weighted InfoRows split the width equally; if one value is empty, that InfoRow
        // emits nothing, and the remaining weighted child takes all the space left beside the
        // divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        ) {
            InfoRow(
                modifier = Modifier
                    .weight(1f),
                title = LocalizedStrings.strings.city,
                value = model.city?.name
            )
            // The divider is drawn whatever the values, so it still appears when city, state or
            // both are empty.
            VerticalDivider(
                modifier = Modifier.padding(2.dp)
            )
            InfoRow(
                modifier = Modifier
                    .weight(1f),
                title = LocalizedStrings.strings.state,
                value = model.state?.name
            )
        }
        InfoRow(
            modifier = Modifier.padding(top = 12.dp),
            title = LocalizedStrings.strings.address,
            value = model.address
        )
        InfoRow(
            modifier = Modifier.padding(top = 12.dp),
            title = LocalizedStrings.strings.contactNumber,
            value = model.contactNumber
        )
    }
}

/**
 * Every section composable relies on this early return to hide lines that have no data, instead of
 * checking each field itself.
 */
@Composable
fun InfoRow(
    modifier: Modifier,
    title: String,
    value: String?
) {
    // Both null and "" return before anything is emitted, so the modifier's padding is not applied
    // either; for example, a missing fatherName leaves no 12dp gap in the parent card.
    if (value.isNullOrEmpty()) return
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is always placed above the value, both left-aligned within the column's width.
        InfoTitleText(
            text = title,
            fontSize = LongDelay
        )
        MessageText(
            text = value
        )
    }
}
