package com.soldenor.child_report_analyzer.ui

import kotlinx.serialization.Serializable

/** Area an overall recommendation of the report analysis is about. */
@Serializable
enum class RecommendationType { FOOD, TOILET, SOCIAL, ACTIVITY, LEARNING, SKILLS, BOOK }
