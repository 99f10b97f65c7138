/*
 * Draws a centred row of dots, one per pager page, with the current page's dot larger and in the
 * primary colour. The other dots are smaller and white.
 */
package indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** One dot per page of a pager, the [currentPage]'s dot filled; nothing for a single page. */
@Composable
fun PageIndicator(modifier: Modifier = Modifier, pageCount: Int, currentPage: Int) {
    // Zero, one or a negative count draws nothing at all.
    if (pageCount <= 1) return
    // Combining spacedBy with CenterHorizontally keeps 6 dp gaps and centres the dots when the row
    // is wider than they are.
    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The current page's dot is 8 dp and the others 6 dp. A currentPage outside 0 until
        // pageCount leaves every dot plain, for example 3 pages with currentPage 3.
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(if (page == currentPage) 8.dp else 6.dp)
                    .background(if (page == currentPage) AppColors.primary else AppColors.white, CircleShape),
            )
        }
    }
}
