/*
 * A composable slot that draws one of three layouts chosen by kind: a filter-tag CommunityItem, an
 * ActivityChip for a string, or a padded column of recommendations. The first two look up a single
 * element of items by the index they receive. The last ignores its argument, draws the whole list,
 * and falls back to a localized empty message when the list is empty.
 */
package app.ui.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.report.ui.Recommendation
import com.soldenor.child_report_analyzer.ui.ActivityChip
import com.soldenor.child_report_analyzer.ui.RecommendationItem
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.view.ui.CommunityItem
import localization.Strings

class UiSlotLambda(
    private val kind: Int,
    private val items: List<Any?>,
) : @Composable (Any?) -> Unit {

    // kinds 0 and 1 receive an item index; the last kind receives the card's ColumnScope
    @Composable
    override fun invoke(first: Any?) {
        when (kind) {
            0 -> {
                // first must be an Int within the bounds of items, and that element must be a
                // FilterTag. The tag is drawn unselected with a no-op selection handler, so
                // tapping it changes nothing here.
                val index = first as Int
                val tag = items[index] as FilterTag
                CommunityItem(
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                    text = tag.name,
                    drawableResource = tag.image,
                    isSelected = false,
                    onItemSelected = {},
                )
            }
            1 -> {
                val index = first as Int
                // The element at the index must be a String, or the cast throws
                // ClassCastException.
                val text = items[index] as String
                ActivityChip(text = text)
            }
            else -> {
                // An empty list shows only the empty-recommendations text, padded by 16.dp. The
                // argument passed to this branch is never read.
                if (items.isEmpty()) {
                    Text(
                        text = Strings.emptyRecommendations,
                        modifier = Modifier.padding(16.dp),
                    )
                } else {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Every element must be a Recommendation; each one is drawn in list order
                        // inside the centered column.
                        items.forEachIndexed { i, rec ->
                            RecommendationItem(
                                recommendation = rec as Recommendation,
                            )
                            // Dividers go only between entries. For three recommendations, i = 0
                            // and i = 1 get a divider, and i = 2 (size - 1) does not.
                            if (i < items.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(vertical = 16.dp),
                                    color = Color.LightGray,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
