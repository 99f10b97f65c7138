/*
 * Renders one row of a lazy country list: the entry at index shows its name, its dialling code on
 * the trailing side and, when present, its flag drawable as a leading image. Tapping anywhere on
 * the full-width row passes that entry to onCountryClick.
 */
package com.soldenor.core.country_code.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import model.CountryEntry

@Composable
fun LazyItemScope.CountryListItemContent(
    countries: List<CountryEntry>,
    onCountryClick: (CountryEntry) -> Unit,
    index: Int
    ) {
        // index must lie within the bounds of countries, or this throws IndexOutOfBoundsException.
        val country = countries[index]

        // Prints on every composition of this row, not only when it first appears.
        println("CountrySelectionDialog: ${country.countryName}")
        ListItem(
            headlineContent = {
                Text(text = country.countryName)
            },
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCountryClick(country) },
            leadingContent = {
                country.flag?.let {
                    Image(
                        painter = rememberDrawablePainter(it),
                        contentDescription = country.countryName,
                        modifier = Modifier
                    )
                }
            },
            trailingContent = {
                Text(text = country.countryCode)
            }
        )

}
