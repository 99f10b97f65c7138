/*
 * Renders a user's profile screen as a Compose column: a fixed back/edit header, a scrollable body
 * driven by the BaseUIModel in userState, and, on the user's own profile, a delete-account button
 * pinned below the scroll area. The composable holds no state of its own. Every user action goes
 * back through a callback or by setting phoneClickState or deleteState to true, so the caller
 * reacts to those flags. Which blocks appear depends on the loaded data: contact fields only on
 * the user's own profile, a classes section for teachers and a children section for parents. The
 * loading/error layer shares a Box with the profile, and its retry asks profileViewModel to
 * request userId again.
 */
package app.nav.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import theme.AppColors.DividerColor
import theme.AppColors.Link as LinkColor
import theme.AppColors.Primary
import theme.AppColors.PrimaryContainer
import theme.AppColors.ScreenBackground
import com.soldenor.DefaultPadding
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as ExceptionMessage
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading as LoadingLabelButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.profile.presentation.view.ChildrenSection
import com.soldenor.modules.profile.presentation.view.ClassesSection
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import components.BackIcon
import components.AppIcon
import components.NetworkImage as ShowUrl
import icons.ContactIcon
import app.serial.builtin2.MiniChildModel
import modifiers.roundedBorder as dividerBorder
import modifiers.roundedBorder as imageFrame
import modifiers.noRippleClickable
import theme.LocalizedStrings

/**
 * Reads userState, isOwnProfile and currentUserState during composition, so a change in any of
 * them recomposes the screen. phoneClickState and deleteState are only written here and never
 * read.
 */
@Composable
fun ProfileContent(
    onBack: () -> Unit,
    onEdit: () -> Unit,
    isOwnProfile: State<Boolean>,
    profileViewModel: ProfileViewModel,
    userId: String,
    userState: State<BaseUIModel<UserEntity>>,
    onAvatarClick: (String) -> Unit,
    onChildClick: (MiniChildModel) -> Unit,
    showRelationAction: Boolean,
    onActionClick: (String) -> Unit,
    currentUserState: State<UserEntity>,
    phoneClickState: MutableState<Boolean>,
    deleteState: MutableState<Boolean>
) {
    // A snapshot taken once per composition. The avatar click below reads userState.value again
    // when tapped, so it uses whichever profile is current at that moment.
    var user = userState.value
    // The outer column holds the scroll area and the delete button. Its vertical padding is
    // DefaultPadding plus 20dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .padding(horizontal = 16.dp, vertical = DefaultPadding + 20.dp)
    ) {
        // weight(1f) gives this column the height the delete button leaves over, so the button
        // stays visible below it. verticalScroll lets a long profile, such as one with many
        // classes or children, scroll inside that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Header: the back icon is aligned top-left and the edit label top-right within one
            // full-width Box, so both sit on the same line.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                BackIcon(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(30.dp)
                        .noRippleClickable(true) {
                            onBack()
                        }
                )
                // Editing is offered only on the user's own profile.
                if (isOwnProfile.value) {
                    BodyText(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .noRippleClickable(true) {
                                onEdit()
                            }
                            .padding(4.dp),
                        text = LocalizedStrings.strings.edit,
                        color = Primary
                    )
                }
            }
            // Only the loading or error layer takes the height left over, centred in it; the loaded
            // profile keeps its own height, so all of it scrolls with the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (user.isSuccess) Modifier else Modifier.weight(1f))
            ) {
                // The profile is drawn only when the model reports success. Otherwise only the
                // loading/error layer below is visible.
                if (user.isSuccess) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        val data = user.data
                        // Avatar is 75dp, framed and then clipped to a circle. Tapping it passes
                        // profileImage to onAvatarClick, with null turned into a string by
                        // orEmpty.
                        ShowUrl(
                            Modifier
                                .size(75.dp)
                                .imageFrame()
                                .clip(CircleShape)
                                .align(Alignment.CenterHorizontally)
                                .clickable { onAvatarClick(userState.value.data.profileImage.orEmpty()) },
                            data.profileImage,
                            ContentScale.Crop,
                            null,
                            null
                        )
                        // Username row centred under the avatar, with the optional relation button
                        // to its right.
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The relation button needs all three conditions: another user's
                            // profile, a different user type, and showRelationAction true. For
                            // example, a parent viewing a teacher sees it, but a parent viewing
                            // another parent does not. Its click reports the userId parameter.
                            TitleText(modifier = Modifier, text = data.username)
                            // Only offered on another user's profile whose type differs from the current user's
                            if (!isOwnProfile.value && data.type != currentUserState.value.type && showRelationAction) {
                                // A 40dp round button with the contact icon inset 8dp.
                                AppIcon(
                                    Modifier.padding(horizontal = 8.dp).size(40.dp).clip(CircleShape)
                                        .background(PrimaryContainer).clickable { onActionClick(userId) }.padding(8.dp),
                                    imageVector = ContactIcon,
                                    tint = Primary
                                )
                            }
                        }
                        // Email is always listed on the user's own profile. Gender, birth date and
                        // phone each appear with their label only when non-null, so a missing
                        // field leaves no empty label.
                        if (isOwnProfile.value) {
                            MessageText(
                                text = LocalizedStrings.strings.email,
                                modifier = Modifier.padding(top = 20.dp)
                            )
                            BodyText(modifier = Modifier.padding(top = 4.dp), text = data.email)

                            // Only Gender.FEMALE maps to the female string. Any other non-null
                            // value shows the male string.
                            if (data.gender != null) {
                                MessageText(
                                    text = LocalizedStrings.strings.gender,
                                    modifier = Modifier.padding(top = 10.dp)
                                )
                                BodyText(modifier = Modifier.padding(top = 4.dp), text = data.gender.let {
                                    if (it == Gender.FEMALE) LocalizedStrings.strings.female else LocalizedStrings.strings.male
                                })
                            }
                            data.birthDate?.let {
                                MessageText(
                                    text = LocalizedStrings.strings.birthDate,
                                    modifier = Modifier.padding(top = 10.dp)
                                )
                                BodyText(modifier = Modifier.padding(top = 4.dp), text = it)
                            }

                            // The phone action only sets phoneClickState to true and never clears
                            // it. The owner must reset it to false after handling it, or later
                            // taps write true again and change nothing.
                            data.phoneNumber?.let {
                                Row {
                                    MessageText(
                                        text = LocalizedStrings.strings.phoneNumber,
                                        modifier = Modifier.padding(top = 10.dp)
                                    )
                                    MessageText(
                                        text = LocalizedStrings.strings.phoneAction,
                                        modifier = Modifier
                                            .padding(start = 20.dp, top = 10.dp)
                                            .noRippleClickable(true) {
                                                phoneClickState.value = true
                                            },
                                        color = LinkColor
                                    )
                                }
                                BodyText(modifier = Modifier.padding(top = 4.dp), text = it)
                            }
                        }

                        // Teachers get the classes section. A null classes list is shown as an
                        // empty section, not hidden.
                        if (data.type == UserType.TEACHER) {
                            val classes = data.classes ?: emptyList()
                            ClassesSection(
                                classes = classes,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp)
                                    .dividerBorder(color = DividerColor)
                            ) {
                            }
                        }
                        // Parents get the children section, with onChildClick forwarded so taps on
                        // a child reach the caller. A null list becomes empty. A user has a single
                        // type, so at most one of these two sections appears.
                        if (data.type == UserType.PARENT) {
                            val children = data.children ?: emptyList()
                            ChildrenSection(
                                children = children,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp)
                                    .dividerBorder(color = DividerColor),
                                onChildClick = onChildClick
                            ) {
                            }
                        }
                    }
                }
                // This layer is composed in every state and drawn after the profile in the same
                // Box, so it sits above it. When the state is not a success, the Box has
                // weight(1f), so fillMaxSize here fills the leftover height and centres the
                // loading or error content. Retry calls requestUserProfile for userId, and the new
                // result comes back through userState.
                val isLoading = user.loading
                val error = user.error
                ExceptionMessage(
                    modifier = Modifier.fillMaxSize(),
                    loading = isLoading,
                    error = error,
                    onRetry = {
                    profileViewModel.requestUserProfile(userId)
                })
            }
        }
        // Kept outside the scroll column so it stays pinned at the bottom on the user's own
        // profile. A tap only sets deleteState to true, and the caller acts on that flag.
        if (isOwnProfile.value) {
            LoadingLabelButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizedStrings.strings.deleteAccount
            ) {
                deleteState.value = true
            }
        }
    }
}
