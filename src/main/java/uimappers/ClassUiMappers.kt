package uimappers

import app.errors.ValueFormats
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import kotlinx.serialization.json.JsonElement

/** A class of a profile response ({"id", "title"}) as the screens show it. */
fun JsonElement.toClassUI(): ClassUI = ValueFormats.json.decodeFromJsonElement(ClassUI.serializer(), this)
