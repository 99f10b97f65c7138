package model

import android.graphics.drawable.Drawable

/** A country of the country picker: its ISO key ("eg"), dial code ("+20"), name and flag. */
data class CountryEntry(
    val countryKey: String,
    val countryCode: String,
    val countryName: String,
    val flag: Drawable? = null,
)
