/*
 * Maps each repository recommendation for an id to a RecommendationUiModel, resolving category and
 * tag colours against the view model's defaults. Descriptions matching htmlRegex are flattened to
 * plain text, and the background is darkened for a second shade. The first three tags are split
 * off with a count of the rest.
 */
package com.soldenor.modules.home.recommendations.presentation

import androidx.compose.ui.graphics.Color
import com.soldenor.modules.home.recommendations.data.RecommendationsRepoImpl
import common.parseColorOrDefault
import kotlinx.coroutines.CoroutineScope
import uimodel.RecommendationTagUiModel
import uimodel.RecommendationUiModel
import uimodel.blockRegex
import uimodel.breakRegex
import uimodel.htmlRegex
import uimodel.spacingRegexes
import uimodel.tagRegex
import uimodel.whitespaceRegex

internal suspend fun CoroutineScope.loadRecommendationsUi(
    vm: RecommendationsViewModel,
    repo: RecommendationsRepoImpl,
    id: String,
): List<RecommendationUiModel> = repo.getRecommendations(id).map { ui ->
    val defaultBackground = vm.defaultBackgroundColor
    val category = ui.category
    val backgroundColor = parseColorOrDefault(defaultBackground, category.backgroundColor)
    val defaultText = vm.defaultTextColor
    val textColor = parseColorOrDefault(defaultText, category.textColor)
    // Tag colours fall back to the same defaults as the category, text to text and background to
    // background.
    val tags = ui.tags.map { tag ->
        RecommendationTagUiModel(
            parseColorOrDefault(defaultText, tag.textColor),
            parseColorOrDefault(defaultBackground, tag.backgroundColor),
            tag.text,
        )
    }
    // Plain-text description; markup and entities are only stripped when the text contains HTML
    val plainDescription = if (!htmlRegex.containsMatchIn(ui.description)) {
        ui.description
    } else {
        var text = ui.description
        // Spacing patterns run in list order before the block and break patterns, each match
        // becoming one space so adjacent words stay apart.
        for (regex in spacingRegexes) {
            text = regex.replace(text, " ")
        }
        text = blockRegex.replace(text, " ")
        text = breakRegex.replace(text, " ")
        // Entities are decoded after tags are stripped, so an encoded "&lt;b&gt;" ends up as
        // literal text instead of being removed.
        text = tagRegex.replace(text, "")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&apos;", "'")
        // Collapses the runs left by the space substitutions and trims both ends.
        whitespaceRegex.replace(text, " ").trim()
    }
    // Background colour darkened by 20%
    val shade = 0.2f.coerceIn(0f, 1f)
    // Each RGB channel is scaled by 0.8 and alpha is kept, so a red of 0.5 becomes 0.4.
    val darkerBackground = Color(
        red = backgroundColor.red * (1f - shade),
        green = backgroundColor.green * (1f - shade),
        blue = backgroundColor.blue * (1f - shade),
        alpha = backgroundColor.alpha,
    )
    // The HTML check runs again on the raw description. The video flag comes from the first
    // attachment and is false with none. Five tags give three shown and a remaining count of 2,
    // while one tag gives 0.
    RecommendationUiModel(
        ui.id,
        ui.title,
        ui.description,
        plainDescription,
        htmlRegex.containsMatchIn(ui.description),
        ui.attachments,
        ui.attachments.firstOrNull(),
        ui.attachments.firstOrNull()?.isVideo ?: false,
        tags,
        tags.take(3),
        (tags.size - 3).coerceAtLeast(0),
        category.name,
        category.icon,
        textColor,
        backgroundColor,
        backgroundColor,
        darkerBackground,
    )
}
