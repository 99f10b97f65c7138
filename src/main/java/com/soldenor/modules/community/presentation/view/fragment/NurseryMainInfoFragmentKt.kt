/*
 * Builds a scrolling details screen for one community entry from the UI model held by
 * CommunityViewModel, showing address, map button, description, age, tags, courses, contact
 * details and social links. NurseryMainInfoScreen collects the model as Compose State and reads
 * its current value through two private helpers at each use, so a new emission recomposes
 * whichever sections read it. Most sections appear only when their data is non-null or non-empty.
 * Taps do not act on their own: they pass raw values such as coordinates, a Course or a URL string
 * to callbacks supplied by the caller. CourseItem draws one tile inside the courses row.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.nonLazyGrid
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.view.ui.TagItem
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import theme.AppColors

@Composable
public fun NurseryMainInfoScreen(
  mSchoolViewModel: CommunityViewModel,
  onMapClick: (lat: Double, long: Double) -> Unit,
  onCourseClick: (course: Course) -> Unit,
  onPhoneNumberClick: (phoneNumber: String) -> Unit,
  onWebsiteClick: (String) -> Unit,
  onFacebookClick: (String) -> Unit,
  onInstagramClick: (String) -> Unit,
  onWhatsAppClick: (String) -> Unit,
) {
  // getCommunityDetails() is called again on every recomposition, and collectAsState turns its
  // uiModel into a State whose value is read by the helpers below.
  val uiModel = mSchoolViewModel.getCommunityDetails().uiModel.collectAsState()
  // The 60dp bottom padding keeps space free under the content. The inner column's weight(1f)
  // gives it the remaining bounded height, which it needs in order to scroll vertically.
  Column(modifier = Modifier.fillMaxSize().padding(bottom = 60.dp), verticalArrangement = Arrangement.Top) {
    Column(modifier =
        Modifier.fillMaxWidth().weight(1f).padding(vertical = 10.dp).verticalScroll(state = rememberScrollState())) {
      Column(modifier = Modifier.fillMaxWidth().background(color = AppColors.surface)) {
        Column(modifier =
            Modifier.fillMaxWidth().background(color = AppColors.sectionBackground).padding(10.dp)) {
          // The address row is emitted only when address is non-null, with a location icon tinted
          // to match the text.
          readCommunityDetails(uiModel = uiModel).data.address?.let { address ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
              Image(painter = painterResource(id = R.drawable.ic_location),
                  contentDescription = null, colorFilter = ColorFilter.tint(AppColors.iconTint))
              MessageText(text = address,
                  modifier = Modifier.padding(start = 4.dp),
                  textAlign = TextAlign.Start,
                  color = AppColors.iconTint)
            }
          }

          // The map button needs both coordinates. Its click lambda reads the state again when
          // tapped, so it passes the values current at that moment rather than those seen when the
          // button was composed.
          if (readBaseUiModel(uiModel = uiModel).data.lat != null &&
              readBaseUiModel(uiModel = uiModel).data.long != null) {
            ActionButton(text = LocalStringResources.current.mapButtonText, onClick = {
              onMapClick(
                  readBaseUiModel(uiModel = uiModel).data.lat!!,
                  readBaseUiModel(uiModel = uiModel).data.long!!)
            }, modifier = Modifier.padding(top = 8.dp))
          }
        }

        Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
          // The description and age blocks are independent: each one adds its own divider, so a
          // missing field also drops the divider above it.
          readBaseUiModel(uiModel = uiModel).data.description?.let { description ->
            Divider(modifier =
                Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).height(height = 0.5.dp)
                    .background(color = AppColors.divider))
            MessageText(text = description, textAlign = TextAlign.Start)
          }

          readBaseUiModel(uiModel = uiModel).data.age?.let { age ->
            Divider(modifier =
                Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).height(height = 0.5.dp)
                    .background(color = AppColors.divider))
            // The age block alone adds a title above its value.
            TitleMediumText(text = LocalStringResources.current.ageTitle)
            MessageText(text = age, textAlign = TextAlign.Start)
          }
        }
      }

      val tags = readBaseUiModel(uiModel = uiModel).data.tags
      // A null list and an empty list both give size 0, and the whole tags section, divider
      // included, is hidden in either case.
      if ((tags?.size ?: 0) > 0) {
        Divider(modifier =
            Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).height(height = 0.5.dp)
                .background(color = AppColors.divider))
        Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp).background(color = AppColors.surface)
            .padding(10.dp)) {
          // The fallback to emptyList only matters for type safety, because the check above has
          // already ensured the list is non-empty.
          val tagsList = readBaseUiModel(uiModel = uiModel).data.tags ?: emptyList()
          TitleMediumText(text = LocalStringResources.current.tagsTitle)
          // itemCount is read from the same tags list as tagsList, so every index the grid passes
          // stays within tagsList.
          nonLazyGrid(column = 2, itemCount = readBaseUiModel(uiModel = uiModel).data.tags?.size ?:
                  0, modifier = Modifier.fillMaxWidth().padding(top = 5.dp)) { index ->
            TagItem(tagsList[index])
          }
        }
      }

      val courses = readBaseUiModel(uiModel = uiModel).data.courses
      // As with tags, a null or empty courses list hides the section.
      if ((courses?.size ?: 0) > 0) {
        Divider(modifier =
            Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).height(height = 0.5.dp)
                .background(color = AppColors.divider))
        Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp).background(color = AppColors.surface)
            .padding(10.dp)) {
          val coursesList = readBaseUiModel(uiModel = uiModel).data.courses ?: emptyList()
          TitleMediumText(text = LocalStringResources.current.coursesTitle)
          LazyRow(modifier = Modifier.fillMaxWidth().padding(top = 5.dp)) {
            // With key = null, items are identified by position only.
            items(count = coursesList.size, key = null) { index ->
              val item = coursesList[index]
              // The order of modifiers matters here. size(120.dp) is applied first, then the 10dp
              // end padding shrinks the content to 110×120. Because clickable comes after the
              // padding, the 10dp gap between tiles does not respond to taps.
              CourseItem(modifier = Modifier.size(size = 120.dp).padding(
                      end = 10.dp).clickable { onCourseClick(item) }, course = item)
            }
          }
        }
      }

      // The contact section has no condition and is always shown, unlike the sections above it.
      Divider(modifier =
          Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).height(height = 0.5.dp)
              .background(color = AppColors.divider))
      Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp).background(color = AppColors.surface)
          .padding(10.dp)) {
        TitleMediumText(text = LocalStringResources.current.contactTitle)
        // phoneNumber is used directly as a String with no null check, and the click handler reads
        // it again from state when tapped.
        MessageText(text = readBaseUiModel(uiModel =
            uiModel).data.phoneNumber, textAlign = TextAlign.Start, modifier = Modifier.padding(top = 6.dp)
            .clickable { onPhoneNumberClick(
            readBaseUiModel(uiModel = uiModel).data.phoneNumber) })
        // The website line is emitted only when website is non-null. Its click passes the value
        // captured by let.
        readBaseUiModel(uiModel = uiModel).data.website?.let { website ->
          MessageText(text = website, textAlign = TextAlign.Start, modifier =
              Modifier.padding(top = 6.dp).clickable { onWebsiteClick(website) })
        }

        TitleMediumText(text = LocalStringResources.current.socialMediaTitle, modifier =
            Modifier.padding(top = 10.dp))
        Row(horizontalArrangement = Arrangement.Start) {
          // The let here does not filter nulls, so isNullOrEmpty does the filtering: a null or
          // empty string hides the Facebook icon. The !! in the click lambda reads the state again
          // when tapped.
          readBaseUiModel(uiModel = uiModel).data.faceBook.let {
            if (!it.isNullOrEmpty()) {
              Image(painter = painterResource(id = R.drawable.ic_facebook), contentDescription =
                  null, modifier = Modifier.padding(5.dp).size(size =
                      35.dp).clickable { onFacebookClick(readBaseUiModel(uiModel = uiModel).data.faceBook!!) })
            }
          }

          // Instagram follows the same rule: the icon is shown only for a non-null, non-empty
          // string.
          readBaseUiModel(uiModel = uiModel).data.instagram.let {
            if (!it.isNullOrEmpty()) {
              Image(painter = painterResource(id = R.drawable.ic_instagram), contentDescription =
                  null, modifier = Modifier.padding(5.dp).size(size =
                      35.dp).clickable { onInstagramClick(readBaseUiModel(uiModel = uiModel).data.instagram!!) })
            }
          }

          // WhatsApp follows the same rule as well.
          readBaseUiModel(uiModel = uiModel).data.whatsApp.let {
            if (!it.isNullOrEmpty()) {
              Image(painter = painterResource(id = R.drawable.ic_whatsapp), contentDescription =
                  null, modifier = Modifier.padding(5.dp).size(size =
                      35.dp).clickable { onWhatsAppClick(readBaseUiModel(uiModel = uiModel).data.whatsApp!!) })
            }
          }
        }
      }
    }
  }
}

/**
 * Draws a course tile at whatever size the caller's modifier sets, stacking three layers in the
 * Box: the image, a gradient overlay, and the name.
 */
@Composable
public fun CourseItem(modifier: Modifier, course: Course) {
  Box(modifier = modifier) {
    // If course.image cannot be shown, InstaImage receives app_icon as its default. The clip
    // rounds the image to the same 10dp radius as the overlay drawn above it.
    InstaImage(imageUrl = course.image, modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)),
        defaultImage = R.drawable.app_icon)
    // Vertical gradient drawn over the course image
    Box(modifier = Modifier.fillMaxSize().background(brush = Brush.verticalGradient(listOf(
        AppColors.gradientTop, AppColors.gradientUpper, AppColors.gradientMiddle,
        AppColors.gradientLower, AppColors.gradientBottom)), shape = RoundedCornerShape(10.dp)))
    // The name column is aligned to the bottom of the Box, where the gradient sits behind the
    // text. The text uses the surface colour and is cut to at most two lines so long names fit the
    // tile.
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp).align(Alignment.BottomCenter), verticalArrangement =
        Arrangement.Top) {
      TitleMediumText(text = course.name, color = AppColors.surface, textAlign = TextAlign.Start, maxLines = 2)
    }
  }
}

/**
 * Returns the current State value. Reading value during composition subscribes the caller to later
 * updates.
 */
private fun readBaseUiModel(uiModel: State<BaseUIModel<CommunityDetailsUI>>):
    BaseUIModel<CommunityDetailsUI> = uiModel.value

/**
 * Returns the same uiModel.value as readBaseUiModel. It is used only for the address read.
 */
private fun readCommunityDetails(uiModel: State<BaseUIModel<CommunityDetailsUI>>):
    BaseUIModel<CommunityDetailsUI> = uiModel.value
