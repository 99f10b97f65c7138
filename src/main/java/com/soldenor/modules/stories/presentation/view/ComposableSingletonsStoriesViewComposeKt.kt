/*
 * Holds two fixed composable lambdas that draw story loading placeholders, with every fill coming
 * from placeholderBrush. The item lambda ignores its Int argument, so every index draws the same
 * 100 by 150 dp tile. The card lambda stacks a full-size image, a small circular image and a
 * toolbar. Because they are object-level vals, each lambda is built once and shared by every
 * caller.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import c0.d_2

import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.placeholderBrush
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar

import t1.c_2

/**
 * In itemLambda the rounded solid background comes after the brush background, so it draws on top
 * and the brush shows only outside its rounded corners.
 */
object ComposableSingletonsStoriesViewComposeKt {

    /** Singleton composable lambdas */

    val itemLambda: @Composable d_2.(Int) -> Unit = { _ ->
        StoryItemPlaceholder(
            Modifier
                .padding(5.dp)
                .background(placeholderBrush())
                .background(ai.a_2.E, RoundedCornerShape(10.dp))
                .size(100.dp, 150.dp)
        )
    }

    /**
     * Box draws its children in order, so later children paint over earlier ones where they
     * overlap.
     */
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = b1.a_2.a_3.b
        ) {
            // Clip comes before background, so the placeholder fill takes the 10 dp rounded
            // corners.
            InstaImage(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp))
                    .background(placeholderBrush()),
                null,
                c_2.a_2.b
            )
            // Padding comes before size, so a 3 dp margin surrounds the 40 dp circle, and clipping
            // before background makes the fill circular.
            InstaImage(
                Modifier
                    .padding(3.dp)
                    .size(40.dp)
                    .align(b1.a_2.a_3.b)
                    .clip(CircleShape)
                    .background(placeholderBrush()),
                null
            )
            // The toolbar is drawn last, so it covers both images wherever they overlap.
            SoldeNorToolBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(placeholderBrush()),
                title = "",
                backgroundColor = ai.a_2.E,
                maxLines = 2
            )
        }
    }
}
