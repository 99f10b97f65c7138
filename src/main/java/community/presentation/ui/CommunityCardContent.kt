/*
 * Renders two card rows, one for a student and one for a community, each built from a round
 * network image, text, and a switch icon that only appears for more than one entry. Both read
 * their State arguments during composition, so a new value redraws the row. Each tap handler reads
 * the State again when it fires, so callbacks receive the entry current at tap time. The icon is
 * the only element wired to onClick alone.
 */
package community.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.AppIcon
import com.soldenor.modules.base.presentation.view.ui.AppSubtitleText
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import icons.switchIcon
import image.NetworkImage
import modifiers.framed
import modifiers.onTap
import placeholders.imagePlaceholder
import strings.AppStrings

// Card body showing the selected student; the switch icon appears only when there is more than one student.
@Composable
fun ColumnScope.StudentCardContent(
    onStudentClick: (StudentEntity) -> Unit,
    studentState: State<StudentEntity>,
    onClick: () -> Unit,
    studentsState: State<List<StudentEntity>>,
) {
    // The children are centred, but the weighted Column below takes all spare width, so the image
    // sits at the start and the icon at the end.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image, the name and the subtitle all call onStudentClick with the same student, so
        // tapping any of them does the same thing.
        NetworkImage(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .onTap(true) { onStudentClick(studentState.value) },
            studentState.value.profileImage,
            ContentScale.Crop,
            null,
            null,
        )
        // weight(1f, true) fills whatever width is left after the 40 dp image and the optional
        // icon, which lets long text wrap instead of pushing the icon out of view.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 10.dp)
                    .weight(1f, true),
        ) {
            AppText(
                modifier = Modifier.onTap(true) { onStudentClick(studentState.value) },
                text = studentState.value.firstName,
            )
            AppSubtitleText(
                modifier = Modifier.onTap(true) { onStudentClick(studentState.value) },
                text = AppStrings.studentSubtitle,
                maxLines = 5,
            )
        }
        // With a list of 0 or 1 students there is no icon, so onClick cannot be triggered from
        // this row.
        if (studentsState.value.size > 1) {
            AppIcon(
                imageVector = switchIcon,
                contentDescription = AppStrings.switchDescription,
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(4.dp)
                        .onTap(true) { onClick() },
            )
        }
    }
}

// Card body showing the selected community; the switch icon appears only when the user has more than one community.
@Composable
fun ColumnScope.CommunityCardContent(
    entityState: State<CommunityUI>,
    onClick: () -> Unit,
    onItemSelect: (CommunityUI) -> Unit,
    userState: State<UserEntity>,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
    ) {
        // Unlike the student image, this one passes imagePlaceholder() for its third-from-last
        // argument.
        NetworkImage(
            Modifier
                .align(Alignment.CenterVertically)
                .framed(1, 6)
                .size(35.dp)
                .clip(CircleShape)
                .onTap(true) {
                    // onClick always runs before onItemSelect, which receives the community read
                    // at the moment of the tap.
                    onClick()
                    onItemSelect(entityState.value)
                },
            entityState.value.image,
            ContentScale.Crop,
            imagePlaceholder(),
            null,
        )
        AppText(
            modifier =
                Modifier
                    .onTap(true) {
                        // Same handler pair as on the image, so the name and the image behave
                        // alike.
                        onClick()
                        onItemSelect(entityState.value)
                    }.align(Alignment.CenterVertically)
                    .padding(horizontal = 10.dp)
                    .weight(1f, true),
            text = entityState.value.name,
            maxLines = 5,
        )
        // The count comes from the user's communitiesUI, not from entityState, so a user with one
        // community sees no switch icon.
        if (userState.value.communitiesUI.size > 1) {
            AppIcon(
                imageVector = switchIcon,
                contentDescription = AppStrings.switchDescription,
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(4.dp)
                        .onTap(true) { onClick() },
            )
        }
    }
}
