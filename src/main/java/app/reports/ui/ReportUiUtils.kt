/*
 * Collects unrelated helpers on the companion of an abstract class: mapping a report response into
 * its UI model, routing notifications to navigation destinations, Compose screens for leaving a
 * community and picking a user role, and a custom slider. The slider passes from AudioSlider,
 * which turns values into fractions and a pixel offset, through AudioSliderContent into
 * SliderTrack and SliderThumb, and the track lines are drawn by drawLineWithCaps. A binary reader,
 * parseKeyframeBlocks, walks length-prefixed blocks and hands each matching one to
 * parseKeyframeBlock. The rest are standalone numeric, constraint, edge-effect and lookup helpers.
 * The only shared state is two mutable static fields and the navigator-name cache.
 */
package app.reports.ui

import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.EdgeEffect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.community.exit.presentation.viewmodel.CommunityExitViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.PostMediaUIModel
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.StatusUI
import components.ConfirmationDialog
import components.LoadingIndicator
import components.MessageDialog
import components.ResourceImage
import galleryui.GalleryImageUIModel
import hometabs.GalleryTab
import hometabs.ParentTab
import hometabs.PostsTab
import localization.Localization
import logging.AppLogger
import navigation.ChatDestination
import navigation.DefaultDestination
import navigation.Destination
import navigation.FeedDestination
import navigation.HomeDestination
import navigation.ParentDestination
import navigation.ParentItemDestination
import navigation.ParentReportDestination
import navigation.PostDestination
import navigation.ProgramDestination
import navigation.ProgramsDestination
import navigation.QuizDestination
import notifications.NotificationData
import org.koin.compose.koinInject
import programs.ProgramArgs
import reportinfo.MealItemResponse
import reportmappers.toSatisfactionStatus
import resources.Drawables
import slider.AudioSliderColors
import slider.AudioSliderDefaults
import slider.AudioSliderDimensions
import slider.AudioSliderState
import textmatch.MatchRange
import theme.AppColors
import theme.AppTheme
import uihelpers.clickableWithoutRipple
import uihelpers.formatDate
import uihelpers.formatTime
import uihelpers.readableMessage
import usermappers.toEntity
import java.util.regex.Pattern
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Subclasses supply the five callbacks below, all with nullable parameters; everything in the
 * companion is static and works without an instance of this class.
 */
abstract class ReportUiUtils : w1.f_2 {

    abstract fun onSwapped(first: f1.e_2?, second: f1.e_2?)

    abstract fun onThreadBound(node: f1.e_2?, thread: Thread?)

    abstract fun canSwapPair(pair: f1.f_2?, key1: f1.b_2?, key2: f1.b_2?): Boolean

    abstract fun areValuesEqual(pair: f1.f_2?, value1: Any?, value2: Any?): Boolean

    abstract fun isPairEqual(pair: f1.f_2?, key1: f1.e_2?, key2: f1.e_2?): Boolean

    companion object {
        @JvmField
        var primaryCachedValue: v0.e_2? = null

        /**
         * Same rule as primaryCachedValue: public, static, mutable and initially null.
         */
        @JvmField
        var secondaryCachedValue: v0.e_2? = null

        /**
         * Returns ranges in the order the matcher finds them, and find() resumes after the
         * previous match, so ranges never overlap. Each range runs from start inclusive to end
         * exclusive, as Matcher reports them, with null as the third field. A match the predicate
         * rejects is dropped but still consumes its text. Input with no match yields an empty
         * list, never null.
         */
        fun findMatchingRanges(s: String, pattern: Pattern, isValid: (String, MatchRange) -> Boolean): ArrayList<MatchRange> {
            val matcher = pattern.matcher(s)
            val result = ArrayList<MatchRange>()
            while (matcher.find()) {
                val range = MatchRange(matcher.start(), matcher.end(), null)
                if (isValid(s, range)) {
                    result.add(range)
                }
            }
            return result
        }

        /**
         * On API 31 and above the result of w1.c_2.c is returned. Below that, w1.b_2.a is called
         * for its effect and deltaDistance itself is returned, so callers on older devices get
         * back exactly the delta they passed.
         */
        fun pullEdgeDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                w1.c_2.c(effect, deltaDistance, displacement)
            } else {
                w1.b_2.a(effect, deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * Reads the mesh boxes of the given data, inflating "dfl8" compressed data first.
         * Returns null when the data is malformed.
         */
        fun parseKeyframeBlocks(input: Q1.u_2): ArrayList<o2.e_2>? {
            // Parsing needs input.t() to be 0; any other value rejects the whole input with null
            // before anything else is read.
            if (input.t() != 0) return null
            input.G(7)
            val fourCC = input.g()
            val decompressedBuffer: Q1.u_2

            // The tag value selects one of three paths: one tag inflates the rest of the input
            // into a fresh buffer, another parses the input buffer in place, and every other tag
            // returns null.
            if (fourCC == 1684433976) {
                val destBuffer = Q1.u_2()
                // Inflater(true) expects raw deflate data with no zlib header or checksum. The
                // end() call in the finally block frees its native memory whether the copy
                // succeeds, fails or throws.
                val inflater = Inflater(true)
                try {
                    val result = Q1.B_2.F(input, destBuffer, inflater)
                    if (!result) return null
                } finally {
                    inflater.end()
                }
                decompressedBuffer = destBuffer
            } else if (fourCC != 1918990112) {
                return null
            } else {
                decompressedBuffer = input
            }

            val buffer = decompressedBuffer
            val blocks = ArrayList<o2.e_2>()
            // Each block starts with its length and then its type. The length counts from the
            // block's own start, so blockStart + blockLength is where the next block begins.
            var blockStart = buffer.b
            val limit = buffer.c

            while (blockStart < limit) {
                val blockLength = buffer.g()
                val nextBlockStart = blockStart + blockLength
                // Rejects a length of zero or less, a sum that overflows Int, and a block reaching
                // past the limit. Example: start 8 and length 20 give 28, which is accepted with
                // limit 40 and rejected with limit 24.
                if (nextBlockStart <= blockStart || nextBlockStart > limit) return null
                val blockType = buffer.g()

                // Only blocks of this one type are decoded, and every other type is skipped whole.
                // A bad matching block fails the entire parse rather than being dropped.
                if (blockType == 1835365224) {
                    val block = parseKeyframeBlock(buffer) ?: return null
                    blocks.add(block)
                }

                // Seeking to nextBlockStart after every block, decoded or not, keeps the walk
                // aligned even when parseKeyframeBlock reads less than the block holds.
                buffer.F(nextBlockStart)
                blockStart = nextBlockStart
            }
            return blocks
        }

        /**
         * Decodes one block into three stages: a palette of floats, a table of five-float
         * keyframes built from palette indices, and segments that pick keyframes by index. Every
         * size and index is range-checked, and any failure returns null, so the caller drops the
         * whole parse.
         */
        private fun parseKeyframeBlock(buffer: Q1.u_2): o2.e_2? {
            val palettexSize = buffer.g()
            // Palette sizes above 10000 and keyframe counts above 32000 are rejected before any
            // array is allocated from them.
            if (palettexSize > 10000) return null

            // Each palette entry is reinterpreted from raw int bits with Float.fromBits, not
            // converted numerically.
            val palette = FloatArray(palettexSize) { Float.fromBits(buffer.g()) }
            val keyframeSize = buffer.g()
            if (keyframeSize > 32000) return null

            // Width of each index code is ceil(log2(2 * paletteSize)), leaving room for a zigzag
            // delta of either sign. Example: a palette of 5 gives ceil(log2 10) = 4 bits.
            var bitsPerKey = ceil(ln(palettexSize * 2.0) / ln(2.0)).toInt()
            val bitReader = N2.f_2(buffer.a, buffer.a.size)
            bitReader.q(buffer.b * 8)

            // Holds, per column, the last decoded palette index, so each column's deltas are
            // relative to that column in the previous row; all five start at 0.
            val maxKeyArray = IntArray(5)
            val keyframes = FloatArray(keyframeSize * 5)
            // One-element array used as a mutable write cursor that advances by one per decoded
            // value, so row i, column j lands at 5 * i + j.
            val flatIndex = intArrayOf(0)

            // Indices are zigzag encoded deltas to the previous index of the same column.
            for (i in 0 until keyframeSize) {
                for (j in 0 until 5) {
                    val delta = bitReader.i(bitsPerKey)
                    // Zigzag decoding maps even codes to non-negative deltas and odd codes to
                    // negative ones: 4 gives 2, 3 gives -2 and 1 gives -1. Example: a column whose
                    // previous index is 3 and a code of 3 yield index 1.
                    val decodedIndex = maxKeyArray[j] + ((delta shr 1) xor -(delta and 1))
                    if (decodedIndex >= palettexSize || decodedIndex < 0) return null
                    keyframes[flatIndex[0]++] = palette[decodedIndex]
                    maxKeyArray[j] = decodedIndex
                }
            }

            // (x + 7) and 7.inv() rounds x up to a multiple of 8, so 13 becomes 16 while 16 stays
            // 16, before the segment header is read.
            bitReader.q((bitReader.g() + 7) and 7.inv())
            // The segment count, each segment's row and column counts, and its key count are
            // requested with widths 32, 8, 8 and 32.
            val segmentsCount = bitReader.i(32)
            val segments = arrayOfNulls<J2.e_2>(segmentsCount)

            for (i in segments.indices) {
                val rowCount = bitReader.i(8)
                val colCount = bitReader.i(8)
                val commonKeysSize = bitReader.i(32)
                // Caps each segment at 128000 keys before its two arrays are sized from that
                // count.
                if (commonKeysSize > 128000) return null

                // Segment keys index keyframes, not the palette, so the width is recomputed from
                // keyframeSize. Example: 1000 keyframes give ceil(log2 2000) = 11 bits.
                bitsPerKey = ceil(ln(keyframeSize * 2.0) / ln(2.0)).toInt()
                val keyframeIndices = FloatArray(commonKeysSize * 3)
                val offsets = FloatArray(commonKeysSize * 2)
                // Unlike the per-column palette deltas, a single running index accumulates every
                // zigzag delta of the segment and restarts at 0 for each segment.
                var prevIndex = 0

                for (j in 0 until commonKeysSize) {
                    val delta = bitReader.i(bitsPerKey)
                    prevIndex += (delta shr 1) xor -(delta and 1)
                    if (prevIndex < 0 || prevIndex >= keyframeSize) return null

                    // Of the five floats of the chosen keyframe, the first three go to
                    // keyframeIndices and the last two to offsets, so key j sits at 3 * j and at 2
                    // * j respectively.
                    keyframeIndices[3 * j] = keyframes[5 * prevIndex]
                    keyframeIndices[3 * j + 1] = keyframes[5 * prevIndex + 1]
                    keyframeIndices[3 * j + 2] = keyframes[5 * prevIndex + 2]
                    offsets[2 * j] = keyframes[5 * prevIndex + 3]
                    offsets[2 * j + 1] = keyframes[5 * prevIndex + 4]
                }

                segments[i] = J2.e_2(rowCount, colCount, keyframeIndices, offsets)
            }

            return o2.e_2(segments)
        }

        /**
         * Loops until targetVersion lies strictly between buffer.v and buffer.u, or until
         * targetVersion and buffer.v are both 0. Example: with v 3 and u 7, a target of 5 returns
         * at once, but 7 or 3 does not. There is no other exit, so the loop ends only once the
         * calls made in each pass move v or u far enough.
         */
        fun advanceUntilVisible(
            buffer: X.a0_2,
            cache: X.c_2,
            targetVersion: Int
        ) {
            while (true) {
                val currentVersion = buffer.v
                if (targetVersion > currentVersion && targetVersion < buffer.u ||
                    currentVersion == 0 && targetVersion == 0
                ) {
                    return
                }
                buffer.J()
                if (buffer.w(buffer.v)) {
                    com.soldenor.R()
                }
                buffer.i()
            }
        }

        /**
         * Stores the owner as a view tag under a dedicated id; passing null replaces any earlier
         * owner with null.
         */
        fun setBackPressedDispatcherOwner(view: View, owner: c.r_2?) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }

        /**
         * Builds the report UI model for either side of the report. A teacher sees the student and
         * a satisfaction taken from the whole list, while anyone else sees the teacher and only
         * their own rating. Null info lists are left out, while several lists that are present but
         * empty still produce a section.
         */
        fun toReportDetailsUI(model: ReportDetailsResponse, currentUser: UserType, userID: String):
            ReportDetailsUI {
            // Non-teachers get the rate of the satisfaction whose user_id equals userID, or null
            // if none matches; teachers get whatever Ua.m_2.A0 returns for the whole list.
            val satisfactionRate = if (currentUser != UserType.TEACHER) {
                model.satisfactions.find { it.user_id == userID }?.rate
            } else {
                Ua.m_2.A0(model.satisfactions)?.rate
            }

            // Meals come first and drinks after, each group in response order. The list stays
            // empty, not null, when info or both groups are missing.
            val infoData = mutableListOf<InfoDetailsUI>()
            model.info?.ate?.forEach { infoData.add(it.toInfoDetail()) }
            model.info?.drink?.forEach { infoData.add(it.toInfoDetail()) }

            // Only the first mood entry is used, wrapped through kc.l_2.K; further entries are
            // ignored.
            val mood = model.info?.mood?.let { moods ->
                InfoUI(
                    title = AppTheme.strings.moodTitle,
                    status = kc.l_2.K(StatusUI(name = moods[0].status.name, id = moods[0].status.id))
                )
            }
            // The activity section is filled from info.attitude and titled with attitudeTitle,
            // while the remarks section below comes from info.activity. Mood, activity, remarks,
            // learn and skill become a section even for an empty list, since only null is skipped.
            val activity = model.info?.attitude?.let { attitudes ->
                InfoUI(
                    title = AppTheme.strings.attitudeTitle,
                    status = attitudes.map {
                        StatusUI(name = it.status.name, id = it.status.id)
                    },
                )
            }
            val remarks = model.info?.activity?.let { activities ->
                InfoUI(
                    title = AppTheme.strings.activityTitle,
                    status = activities.map {
                        StatusUI(name = it.status.name, id = it.status.id)
                    },
                )
            }
            val learn = model.info?.learns?.let { learns ->
                InfoUI(
                    title = AppTheme.strings.learnsTitle,
                    status = learns.map {
                        // Learn and skill entries use the title as the name and an empty string
                        // for a missing id.
                        StatusUI(name = it.title, id = it.id ?: "")
                    },
                )
            }
            val skill = model.info?.skills?.let { skills ->
                InfoUI(
                    title = AppTheme.strings.skillsTitle,
                    status = skills.map {
                        StatusUI(name = it.title, id = it.id ?: "")
                    },
                )
            }

            // Toilet, nap times, medicine and subjects are left out when empty, unlike the earlier
            // sections.
            val toilet =
                model.info?.toilet?.takeIf { it.isNotEmpty() }?.let {
                    InfoUI(
                        title = AppTheme.strings.toiletTitle,
                        status = model.info?.toilet?.map {
                            StatusUI(
                                id = "",
                                name = "${it.toilet ?: 0} / ${it.type ?: ""} / ${it.place ?: ""}"
                            )
                        },
                    )
                }
            val nappyStatus =
                model.info?.nap_times?.takeIf { it.isNotEmpty() }?.let { napTimes ->
                    val strings = AppTheme.strings
                    InfoUI(
                        title = strings.napTimesTitle,
                        status = buildList {
                            napTimes.toTypedArray().forEach {
                                add(
                                    StatusUI(
                                        id = "",
                                        name = "${rb.l_2.e1(3, it.from)} ${strings.timeRangeSeparator} ${
                                            rb.l_2.e1(3, it.to)
                                        }"
                                    )
                                )
                            }
                        },
                    )
                }

            val medicineStatus =
                model.info?.medicine?.takeIf { it.isNotEmpty() }?.let { medicines ->
                    InfoUI(
                        title = AppTheme.strings.medicineTitle,
                        status = buildList {
                            medicines.toTypedArray().forEach {
                                add(
                                    StatusUI(
                                        name = it.status!!.name,
                                        id = it.status!!.id
                                    )
                                )
                            }
                        },
                    )
                }

            // Each subject keeps its pivot note, if any, as the description.
            val subjectStatus =
                if (model.subjects.isNotEmpty()) {
                    InfoUI(
                        title = AppTheme.strings.subjectsTitle,
                        status = buildList {
                            model.subjects.toTypedArray().forEach {
                                add(
                                    StatusUI(
                                        name = it.name,
                                        id = it.id ?: "",
                                        description = it.pivot?.note
                                    )
                                )
                            }
                        },
                    )
                } else {
                    null
                }

            // A teacher-side report shows the student, with first and last name joined by a space
            // and nulls skipped, so a lone first name gets no trailing space. Other users see the
            // teacher's name and image.
            var studentChild = ""
            var studentImage: String? = null
            if (currentUser == UserType.TEACHER) {
                model.student?.let {
                    studentImage = it.profileImage
                    studentChild = listOfNotNull(it.firstName, it.lastName).joinToString(" ")
                }
            } else {
                model.teacher?.let {
                    studentImage = it.image
                    studentChild = "${it.firstName} ${it.lastName}"
                }
            }

            return ReportDetailsUI(
                id = model.id,
                studentId = model.studentId,
                student = model.student?.toEntity(),
                studentName = studentChild,
                studentImage = studentImage,
                teacherComment = model.teacherComment?.let { rb.l_2.O1(it).toString() },
                parentComment = model.parentComment?.let { rb.l_2.O1(it).toString() },
                homeWork = model.homework?.let { rb.l_2.O1(it).toString() },
                createdAt = model.created_at,
                dataEntryTime = if (model.updated_at.isNullOrEmpty()) {
                    "${formatDate(model.created_at)}\n(${formatTime(model.created_at)})"
                } else {
                    "${formatDate(model.created_at)}\n${Localization.strings.updatedLabel} (${formatTime(model.updated_at)})"
                },
                infoDetails = infoData,
                activity = activity?.copy(
                    status = activity.status?.sortedWith(compareBy { it.name })
                ),
                learn = learn?.copy(
                    status = learn.status?.sortedWith(compareBy { it.name })
                ),
                remarks = remarks?.copy(
                    status = remarks.status?.sortedWith(compareBy { it.name })
                ),
                skill = skill?.copy(
                    status = skill.status?.sortedWith(compareBy { it.name })
                ),
                mood = mood?.copy(
                    status = mood.status?.sortedWith(compareBy { it.name })
                ),
                subject = subjectStatus?.copy(
                    status = subjectStatus.status?.sortedWith(compareBy { it.name })
                ),
                nappyStatus = nappyStatus,
                medicine = medicineStatus,
                toilet = toilet,
                satisfaction = satisfactionRate?.toSatisfactionStatus(),
                teacherId = model.teacherId,
                reportType = currentUser
            )
        }

        /**
         * Maps a meal entry of the report info into [InfoDetailsUI].
         */
        private fun MealItemResponse.toInfoDetail(): InfoDetailsUI {
            // A null or an empty note both become an empty string. The category supplies mealId
            // and typeName, and the item supplies the name and id.
            return InfoDetailsUI(
                mealId = this.category.id,
                typeName = this.category.name,
                nameOfItem = this.item.name,
                id = this.item.id,
                note = this.note.takeIf { !it.isNullOrEmpty() }
                    ?: "",
            )
        }

        /**
         * Uses the post media image string as both the local path and the url, and marks the image
         * as coming from the API.
         */
        fun toMediaUIModel(uiModel: PostMediaUIModel): GalleryImageUIModel =
            GalleryImageUIModel(
                path = uiModel.image,
                status = ImageStatus.Api,
                id = uiModel.id,
                type = uiModel.type,
                url = uiModel.image
            )

        /**
         * Converts the bits of [this], read as an unsigned value, to a Double.
         */
        fun Long.ulongToDouble(): Double =
            (this ushr 11).toDouble() * 2048 + (this and 0x7ffL)

        /**
         * Formats [this] as an unsigned value in the given [radix].
         */
        fun Long.unsignedRadixString(radix: Int): String {
            // A non-negative value prints the same whether read as signed or unsigned.
            if (this >= 0L) {
                return this.toString(radix)
            }
            // A negative value here is an unsigned value of 2^63 or more, so the top bit is
            // dropped with ushr 1 to keep the division in signed range. Shifting the quotient back
            // left gives an estimate at most one below the true quotient, which the remainder
            // check corrects. Example, radix 10 and -1 (2^64 - 1): the estimate is
            // 1844674407370955160 with remainder 15, which corrects to 1844674407370955161 and 5.
            val divisor = radix.toLong()
            var quotient = (this ushr 1) / divisor shl 1
            var remainder = this - quotient * divisor
            if (remainder >= divisor) {
                remainder -= divisor
                quotient += 1L
            }
            // The remainder is below radix, so it always adds exactly one digit; the example
            // prints 18446744073709551615.
            return quotient.toString(radix) + remainder.toString(radix)
        }

        /**
         * Shows a spinner while loading, a success image once the exit succeeded, and otherwise a
         * tappable exit label that opens a confirmation. Both dialogs sit outside the Box, so they
         * can appear over any of these states.
         */
        @Composable
        fun CommunityExitScreen(nurseryID: String, userId: String) {
            // Collects uiModel from the Koin-provided view model, so changes to loading, success
            // and error recompose the screen.
            val viewModel = koinInject<CommunityExitViewModel>()
            val uiState = viewModel.state.value.uiModel.collectAsState()
            // Dialog visibility is local remembered state and is lost if the screen leaves
            // composition.
            val showConfirmation = remember { mutableStateOf(false) }
            Box(Modifier, contentAlignment = Alignment.Center) {
                if (uiState.value.loading) {
                    LoadingIndicator(Modifier.size(30.dp), 3, AppColors.loadingColor)
                } else if (uiState.value.isSuccess()) {
                    ResourceImage(resource = Drawables.successImage.value)
                } else {
                    Row(
                        modifier = Modifier.clickableWithoutRipple(true) { showConfirmation.value = true },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BodyText(
                            Modifier.padding(end = 4.dp),
                            Localization.strings.exitCommunityText,
                            AppColors.exitTextColor
                        )
                        ResourceImage(
                            Modifier.size(15.dp),
                            Drawables.exitIcon.value,
                            colorFilter = BlendModeColorFilter(AppColors.exitTextColor, BlendMode.SrcIn)
                        )
                    }
                }
            }
            val strings = Localization.strings
            ConfirmationDialog(
                showConfirmation.value,
                strings.exitDialogTitle,
                strings.exitCommunityText,
                null,
                AppColors.confirmColor,
                false,
                {
                    // Confirming hides the dialog before the exit is started; the last lambda only
                    // hides it.
                    showConfirmation.value = false
                    viewModel.exitCommunity(nurseryID, userId)
                },
                null,
                { showConfirmation.value = false },
            )
            val error = uiState.value.error
            // The error dialog shows whenever error is non-null, falling back to the generic text
            // when readableMessage gives null. Dismissing clears the error in the view model,
            // which hides the dialog once the new state arrives.
            MessageDialog(
                uiState.value.error != null,
                error?.readableMessage(null) ?: Localization.strings.genericError,
                onDismiss = { viewModel.clearError() }
            )
        }

        /**
         * Returns spanDp widened to Long; for 0 or less, z.a_2.a is called with a message first.
         */
        fun lineSpan(spanDp: Int): Long {
            if (spanDp <= 0) {
                z.a_2.a("The span value should be higher than 0")
            }
            return spanDp.toLong()
        }

        /**
         * Passes the text, style, span styles, an empty list, the font family resolver and the
         * density into one constructor, then wraps that result together with maxLines, the value 1
         * and the constraints. spanStyles is typed List<Nothing>, so only an empty list can be
         * passed.
         */
        fun createParagraph(
            text: String,
            style: P0.A_2,
            constraints: Long,
            density: a1.c_2,
            fontFamilyResolver: T0.h_2,
            spanStyles: List<Nothing> = emptyList(),
            maxLines: Int,
        ): androidx.compose.ui.text.a_2 =
            androidx.compose.ui.text.a_2(
                androidx.compose.ui.text.platform.a_2(text, style, spanStyles, emptyList(), fontFamilyResolver, density),
                maxLines,
                1,
                constraints
            )

        /**
         * Turns value, secondaryValue and startValue into fractions of valueRange and hands them,
         * with the thumb's pixel offset, to AudioSliderContent. Taps and accessibility both report
         * new values through onValueChange followed by onValueChangeFinished. The default
         * startValue evaluates to valueRange.start.
         */
        @Composable
        fun AudioSlider(
            modifier: Modifier,
            state: AudioSliderState = remember { AudioSliderState() },
            value: Float,
            secondaryValue: Float = value,
            valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
            startValue: Float = (1 - 0f) * valueRange.start + valueRange.endInclusive * 0f,
            onValueChange: (Float) -> Unit,
            onValueChangeFinished: (() -> Unit)? = null,
            tickFractions: List<Float> = emptyList(),
            enabled: Boolean = true,
            colors: AudioSliderColors,
            dimensions: AudioSliderDimensions = AudioSliderDefaults.dimensions(),
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        ) {
            // The tap handler reads the callback through this state, so a new onValueChange is
            // used without restarting pointerInput, which restarts only when enabled or widthPx
            // changes.
            val onValueChangeState = rememberUpdatedState(onValueChange)
            // Guarantees at least the ripple diameter in both directions so the thumb ripple fits.
            val sizedModifier = modifier.requiredSizeIn(
                minWidth = AudioSliderDefaults.thumbRippleRadius * 2,
                minHeight = AudioSliderDefaults.thumbRippleRadius * 2
            )
            // setProgress compares against this clamped value, so a request equal to the current
            // clamped value returns false and triggers no callback.
            val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
            BoxWithConstraints(
                modifier = sizedModifier
                    .semantics(mergeDescendants = false) {
                        if (!enabled) disabled()
                        setProgress { target ->
                            val newValue = target.coerceIn(valueRange.start, valueRange.endInclusive)
                            if (newValue == coercedValue) {
                                false
                            } else {
                                onValueChange(newValue)
                                onValueChangeFinished?.invoke()
                                true
                            }
                        }
                    }
                    .progressSemantics(value, valueRange)
                    .focusable(enabled, interactionSource)
            ) {
                val widthPx = constraints.maxWidth.toFloat()
                val thumbPx = with(LocalDensity.current) { dimensions.thumbRadius().value.toPx() }
                val span = valueRange.endInclusive - valueRange.start
                // A zero-width range maps every fraction to 0 instead of dividing by zero.
                // Example: range 0..200 and value 50 give 0.25.
                val valueFraction = if (span == 0f) 0f else (value - valueRange.start) / span
                val startFraction = if (span == 0f) 0f else (startValue - valueRange.start) / span
                val secondaryFraction = if (span == 0f) 0f else (secondaryValue - valueRange.start) / span
                // The inactive track runs from startFraction to valueFraction and the active track
                // from startFraction to secondaryFraction. The thumb travels over the width minus
                // its diameter: width 400, thumb radius 10 px and fraction 0.25 give 0.25 * 380 =
                // 95 px.
                AudioSliderContent(
                    Modifier.pointerInput(enabled, widthPx) {
                        if (enabled) {
                            detectTapGestures { position ->
                                val fraction = (position.x / widthPx).coerceIn(0f, 1f)
                                onValueChangeState.value(valueRange.start + span * fraction)
                                onValueChangeFinished?.invoke()
                            }
                        }
                    },
                    startFraction,
                    valueFraction,
                    valueFraction * (widthPx - thumbPx * 2),
                    startFraction,
                    secondaryFraction,
                    enabled,
                    tickFractions,
                    colors,
                    dimensions,
                    interactionSource,
                )
            }
        }

        @Composable
        fun AudioSliderContent(
            modifier: Modifier,
            trackStart: Float,
            trackEnd: Float,
            thumbOffset: Float,
            activeStart: Float,
            activeEnd: Float,
            enabled: Boolean,
            tickFractions: List<Float>,
            colors: AudioSliderColors,
            dimensions: AudioSliderDimensions,
            interactionSource: MutableInteractionSource,
        ) {
            // Enforces a minimum height of the thumb diameter; CenterStart centres the thumb
            // vertically at the left edge before its horizontal offset is applied.
            Box(
                modifier.composed { Modifier.heightIn(min = dimensions.thumbRadius().value * 2) },
                contentAlignment = Alignment.CenterStart
            ) {
                SliderTrack(
                    Modifier.fillMaxSize(),
                    enabled,
                    tickFractions,
                    colors,
                    trackStart,
                    trackEnd,
                    activeStart,
                    activeEnd,
                    dimensions
                )
                // Keyed on thumbOffset, the provider lambda is recreated only when the offset
                // changes, so the remember inside SliderThumb is invalidated only then.
                val thumbOffsetProvider = remember(thumbOffset) { { thumbOffset } }
                SliderThumb(thumbOffsetProvider, dimensions, colors, enabled, interactionSource)
            }
        }

        /**
         * Shows an image, a title and two full-width buttons in a scrolling column. The first
         * button reports true and the second false as the first argument, and both pass isReply
         * through unchanged.
         */
        @Composable
        fun UserSelectionButtons(
            isReply: Boolean,
            onUserSelected: (Boolean, Boolean) -> Unit
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                ResourceImage(
                    Modifier.align(Alignment.CenterHorizontally),
                    Drawables.userSelectionImage.value
                )
                TitleText(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 20.dp),
                    Localization.strings.userSelectionTitle
                )
                // Remembering the lambdas, keyed on the callback and isReply, gives
                // SelectionButton the same onClick across recompositions until either key changes.
                val firstSelection = remember(onUserSelected, isReply) { { onUserSelected(true, isReply) } }
                SelectionButton(
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    Localization.strings.primaryChoice,
                    firstSelection
                )
                Spacer(Modifier.height(16.dp))
                val secondSelection = remember(onUserSelected, isReply) { { onUserSelected(false, isReply) } }
                SelectionButton(
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    Localization.strings.secondaryChoice,
                    secondSelection
                )
            }
        }

        /**
         * Draws the thumb as a filled circle moved sideways by the rounded offset, with a ripple
         * and hover tracking that share the slider's interaction source.
         */
        @Composable
        fun SliderThumb(
            offset: () -> Float,
            dimensions: AudioSliderDimensions,
            colors: AudioSliderColors,
            enabled: Boolean,
            interactionSource: MutableInteractionSource,
        ) {
            // The lambda form of offset is evaluated at placement. The float is rounded to the
            // nearest pixel with y fixed at 0, so 94.6 becomes 95.
            val offsetBlock: Density.() -> IntOffset = remember(offset) { { IntOffset(offset().roundToInt(), 0) } }
            val thumbModifier = Modifier
                .offset(offsetBlock)
                .indication(interactionSource, ripple(radius = AudioSliderDefaults.thumbRippleRadius))
                .hoverable(interactionSource)
                .size(dimensions.thumbRadius().value * 2)
                .clip(CircleShape)
            // clip(CircleShape) comes before background, so the rectangular fill is cut to a
            // circle; a disabled slider uses disabledThumbColor.
            val thumbColor = rememberUpdatedState(if (enabled) colors.thumbColor else colors.disabledThumbColor)
            Spacer(thumbModifier.background(thumbColor.value, RectangleShape))
        }

        /**
         * Draws the inactive line from trackStart to trackEnd, then the active line from
         * activeStart to activeEnd on top, then tick dots on top of both. The enabled flag picks
         * normal or disabled line colours, while the tick colour is the same either way.
         */
        @Composable
        fun SliderTrack(
            modifier: Modifier,
            enabled: Boolean,
            tickFractions: List<Float>,
            colors: AudioSliderColors,
            trackStart: Float,
            trackEnd: Float,
            activeStart: Float,
            activeEnd: Float,
            dimensions: AudioSliderDimensions,
        ) {
            val inactiveTrackColor = rememberUpdatedState(
                if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor
            )
            val activeTrackColor = rememberUpdatedState(
                if (enabled) colors.activeTrackColor else colors.disabledActiveTrackColor
            )
            val tickColor = rememberUpdatedState(colors.tickColor)
            val thumbRadius = dimensions.thumbRadius()
            val trackHeight = rememberUpdatedState(dimensions.trackHeight)
            val activeTrackHeight = rememberUpdatedState(dimensions.activeTrackHeight)
            val tickSize = rememberUpdatedState(dimensions.tickSize)
            Canvas(modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }) {
                val thumbPx = thumbRadius.value.toPx()
                // Fractions map to thumbPx + usableWidth * fraction, so 0 and 1 fall on the thumb
                // centre at either end. Example: width 400 and thumb radius 10 px put 0.5 at 10 +
                // 190 = 200.
                val usableWidth = size.width - thumbPx * 2
                // Both calls pass null caps, so the lines end flat.
                drawLineWithCaps(
                    thumbPx + usableWidth * trackStart,
                    thumbPx + usableWidth * trackEnd,
                    inactiveTrackColor.value,
                    trackHeight.value.toPx(),
                    null,
                    null
                )
                drawLineWithCaps(
                    thumbPx + usableWidth * activeStart,
                    thumbPx + usableWidth * activeEnd,
                    activeTrackColor.value,
                    activeTrackHeight.value.toPx(),
                    null,
                    null
                )
                // Each tick is a circle with a radius of half the tick size, placed at its
                // fraction on the vertical centre.
                tickFractions.forEach { fraction ->
                    drawCircle(
                        tickColor.value,
                        tickSize.value.toPx() / 2,
                        Offset(thumbPx + usableWidth * fraction, center.y)
                    )
                }
            }
        }

        /**
         * A filled tonal button whose container is the primary colour at 5 percent alpha and whose
         * label uses the surface colour.
         */
        @Composable
        fun SelectionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
            Button(
                onClick = onClick,
                modifier = modifier,
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
                    contentColor = MaterialTheme.colorScheme.surface,
                )
            ) {
                Text(text = text)
            }
        }

        /**
         * True when any character is a letter or has a code of 128 or above, so any non-ASCII
         * symbol counts. Example: "123-" and the empty string give false, while "a1" and "é" give
         * true.
         */
        fun hasLetters(s: String): Boolean = s.any { it.code >= 128 || it.isLetter() }

        /**
         * Samples the clock once, so every index from 0 to length - 1 is tested by selection.b
         * against the same time. The result pairs the length with how many indices passed.
         * elapsedRealtime is monotonic and keeps counting during deep sleep.
         */
        fun computeBufferStats(selection: k2.r_2): N1.G_2 {
            val nowMs = SystemClock.elapsedRealtime()
            val size = selection.length()
            var bufferedChunks = 0

            for (i in 0 until size) {
                if (selection.b(i, nowMs)) bufferedChunks++
            }

            return N1.G_2(size, bufferedChunks)
        }

        /**
         * Only a format of type Hb.x_2 leads to a call of player.k with its a value; every other
         * format does nothing.
         */
        fun ensureSupportedFormat(player: Hb.d_2, format: Hb.a_2) {
            if (format is Hb.x_2) {
                player.k(format.a)
            }
        }

        /**
         * Draws a half circle of [strokeWidth] diameter centered on [topLeft].
         */
        fun DrawScope.drawArcStroke(
            color: Color,
            topLeft: Offset,
            otherEnd: Offset,
            strokeWidth: Float,
        ) {
            // useCenter true fills a wedge. The angles start at 12 o'clock (-90) and sweep 180
            // degrees clockwise through 3 o'clock, so the filled half faces +x. The box is shifted
            // by the radius so that its centre is topLeft.
            val radius = strokeWidth / 2
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = 180f,
                useCenter = true,
                topLeft = topLeft - Offset(radius, radius),
                size = Size(strokeWidth, strokeWidth)
            )
        }

        /**
         * Draws a horizontal stroke with flat ends. An end gets a half-circle only when its cap is
         * non-null, and an end cap also pulls the line end back by strokeWidth.
         */
        fun DrawScope.drawLineWithCaps(
            startX: Float,
            endX: Float,
            color: Color,
            strokeWidth: Float,
            startCap: graphics.P?,
            endCap: graphics.P?,
        ) {
            // Lines are drawn along the vertical centre of the canvas, at y = size.height / 2.
            val startPoint = Offset(startX, size.height / 2)
            val endPoint = Offset(endX, size.height / 2)
            val adjustedEndPoint = if (endCap != null) endPoint.copy(
                x = endPoint.x - strokeWidth
            ) else endPoint
            val halfWidth = strokeWidth / 2

            // The inset moves the origin right by half the stroke width and narrows the area on
            // both sides, so every x is drawn shifted by halfWidth. Example: startX 10 with stroke
            // 4 lands at 12.
            inset(halfWidth, 0f, halfWidth, 0f) {
                drawLine(color, startPoint, adjustedEndPoint, strokeWidth, StrokeCap.Butt)
                if (startCap != null) {
                    drawArcStroke(color, startPoint, endPoint, strokeWidth)
                }
                if (endCap != null) {
                    drawArcStroke(color, adjustedEndPoint, startPoint, strokeWidth)
                }
            }
        }

        /**
         * Builds constraints keeping the height, lowering the width limit when the height needs more bits.
         */
        fun toMaxConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Heights are clamped to 262142 unless unbounded. The height used for the check, the
            // max height or the min height when max is unbounded, picks a smaller width cap.
            // Example: a max height of 10000 caps both widths at 65534, so a min width of 70000
            // becomes 65534; a height of 40000 gives 32766 and 100000 gives 8190. Heights under
            // 8191 keep the 262142 cap.
            var widthLimit = 262142
            val clampedMinHeight = min(minHeight, 262142)
            val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                min(maxHeight, 262142)
            }
            val heightForBits = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
            if (heightForBits >= 8191) {
                widthLimit = when {
                    heightForBits < 32767 -> 65534
                    heightForBits < 65535 -> 32766
                    heightForBits < 262143 -> 8190
                    else -> a1.b_2.l(heightForBits)
                }
            }
            // An unbounded maxWidth stays Int.MAX_VALUE, and otherwise it is clamped to
            // widthLimit; the min width is always clamped.
            val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) min(widthLimit, maxWidth) else Int.MAX_VALUE
            return a1.b_2.a(min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
        }

        /**
         * Builds constraints keeping the width, lowering the height limit when the width needs more bits.
         */
        fun toMinConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Mirrors toMaxConstraints with the roles swapped, so the width picks the height cap.
            // Example: a max width of 30000 caps both heights at 65534.
            var heightLimit = 262142
            val clampedMinWidth = min(minWidth, 262142)
            val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                min(maxWidth, 262142)
            }
            val widthForBits = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
            if (widthForBits >= 8191) {
                heightLimit = when {
                    widthForBits < 32767 -> 65534
                    widthForBits < 65535 -> 32766
                    widthForBits < 262143 -> 8190
                    else -> a1.b_2.l(widthForBits)
                }
            }
            val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) min(heightLimit, maxHeight) else Int.MAX_VALUE
            return a1.b_2.a(clampedMinWidth, clampedMaxWidth, min(heightLimit, minHeight), clampedMaxHeight)
        }

        /**
         * Below API 31 the distance is reported as 0 without touching the effect.
         */
        fun getEdgeDistance(effect: EdgeEffect): Float = if (Build.VERSION.SDK_INT >= 31) {
            w1.c_2.b(effect)
        } else {
            0f
        }

        /**
         * Looks up the name in the shared cache keyed by class. On a miss it reads the value of
         * the K_2 annotation and throws IllegalArgumentException, naming the class, when that
         * value is missing or empty. Otherwise it caches the name, so the reflection runs once per
         * class.
         */
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val cache = app.core.text.M_2.b
            var name = cache[navigatorClass] as String?
            if (name == null) {
                name = navigatorClass.getAnnotation(app.core.text.K_2::class.java)?.value
                require(!name.isNullOrEmpty()) {
                    "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
                }
                cache[navigatorClass] = name
            }
            return name
        }

        /**
         * Chooses a destination from the ordinal of the notification type, so routing depends on
         * the enum's declaration order, and inserting or moving a constant changes where
         * notifications lead. Ordinals without a case, such as 0, 3, 4, 11 and 13, go to
         * DefaultDestination.
         */
        fun toNavigationTarget(notification: NotificationData, userType: UserType): Destination {
            val type = notification.type
            AppLogger.log("AppDebug:getNavigation $type")
            val targetId = notification.targetId
            return when (type.ordinal) {
                2 -> ChatDestination
                1 -> FeedDestination
                // Ordinals 6, 7, 8 and 9 route only parents, and other user types get
                // DefaultDestination. Ordinal 6 passes targetId even when it is null or empty,
                // whereas 9 also needs a non-empty id.
                7 -> {
                    if (userType == UserType.PARENT) {
                        ParentDestination
                    } else {
                        DefaultDestination
                    }
                }

                5 -> {
                    if (!targetId.isNullOrEmpty()) {
                        PostDestination(targetId)
                    } else {
                        HomeDestination(PostsTab)
                    }
                }

                6 -> {
                    if (userType == UserType.PARENT) {
                        ParentReportDestination(targetId)
                    } else {
                        DefaultDestination
                    }
                }

                8 -> {
                    if (userType == UserType.PARENT) {
                        HomeDestination(ParentTab)
                    } else {
                        DefaultDestination
                    }
                }

                9 -> {
                    if (userType == UserType.PARENT && !targetId.isNullOrEmpty()) {
                        ParentItemDestination(targetId)
                    } else {
                        DefaultDestination
                    }
                }

                // With a target id, the program arguments are encoded through Vb.b_2.d.c with
                // ProgramArgs.serializer() and the result is passed to ProgramDestination; without
                // one the program list opens.
                10 -> {
                    if (!targetId.isNullOrEmpty()) {
                        val payload = ProgramArgs(targetId, null)
                        ProgramDestination(Vb.b_2.d.c(ProgramArgs.serializer(), payload))
                    } else {
                        ProgramsDestination
                    }
                }

                // Quiz ordinals 14 and 12 differ only in the second argument, 0 or 1, and both
                // pass targetId as received.
                14 -> QuizDestination(targetId, 0)

                12 -> QuizDestination(targetId, 1)

                15 -> HomeDestination(GalleryTab)

                else -> DefaultDestination
            }
        }

        /**
         * Reading LocalConfiguration makes this composable recompose when the configuration, such
         * as the locale, changes, so the string is looked up again from the resources.
         */
        @Composable
        fun getStringResource(ids: Int): String {
            LocalConfiguration.current
            return LocalContext.current.resources.getString(ids)
        }

        /**
         * With empty text, h(offset) is used at once. Otherwise a(offset) is chosen when a
         * neighbouring offset lies on the same line. Only an offset with no neighbour on its line,
         * such as offset 0 when offset 1 starts the next line, falls back to h.
         */
        fun androidx.compose.ui.text.h_2.resolveCursorDirection(offset: Int): ResolvedTextDirection {
            val layoutInput = a
            if (layoutInput.a.k.length != 0) {
                val multiParagraph = b
                val line = multiParagraph.d(offset)
                // Inside a line the direction of the run is used, at line edges the paragraph direction.
                if (offset != 0 && line == multiParagraph.d(offset - 1) ||
                    offset != layoutInput.a.k.length && line == multiParagraph.d(offset + 1)
                ) {
                    return a(offset)
                }
            }
            return h(offset)
        }

        /**
         * Null or empty values, or an empty candidate list, give false. Otherwise the result is
         * true as soon as rb.s_2.S0 accepts some value and candidate pair with true as its third
         * argument.
         */
        fun hasAnyMatch(values: List<String>?, candidates: List<String>): Boolean {
            if (!values.isNullOrEmpty()) {
                return values.any { value ->
                    candidates.any { candidate -> rb.s_2.S0(value, candidate, true) }
                }
            }
            return false
        }
    }
}
