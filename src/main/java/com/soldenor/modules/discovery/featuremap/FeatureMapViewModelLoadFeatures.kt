/*
 * Builds the feature map for a user by picking a fixed list of feature entries for the given user
 * type, checking each entry's key against the feature flag manager, and publishing the result as
 * one FeatureMapState on the view model's UI state. Data flows one way: static entries, then
 * per-entry flag lookups, then a single state assignment. The teacher and parent lists reuse
 * several keys, so one flag governs the same feature for both roles.
 */
package com.soldenor.modules.discovery.featuremap

import com.obberex.core.contract.UserType
import features.FeatureEntry
import features.FeatureMapState
import features.FeatureState

/**
 * Each call replaces the whole UI state instead of merging with the previous one, so calling it
 * again after flags change rebuilds the counts from scratch. A null user type is accepted and
 * yields an empty map.
 */
suspend fun FeatureMapViewModel.loadFeatures(userType: UserType?) {
    // Null, and any user type other than teacher or parent, falls to the else branch and gives an
    // empty list. The published state then has enabledCount 0, totalCount 0 and no features.
    val entries = when (userType) {
        // Eight teacher entries in display order. In every entry chargingFeatureKey equals
        // featureKey, but chargingPrompt differs for reports, albums and idi, so code that reads
        // the prompt must not assume it matches the key.
        UserType.TEACHER -> listOf(
            FeatureEntry(
                featureKey = "attendance",
                emoji = "\u2705",
                name = { "Attendance" },
                description = { "Mark daily attendance with one tap -- present, absent, or late. Live dashboard shows your class status in real-time." },
                chargingPrompt = "attendance",
                chargingFeatureKey = "attendance",
            ),
            FeatureEntry(
                featureKey = "quick_snap",
                emoji = "\uD83D\uDCF8",
                name = { "Quick Snap" },
                description = { "Capture baby milestone photos, short videos, and audio voice notes in seconds. Add a label, activity type, and caption, then sync instantly." },
                chargingPrompt = "quick_snap",
                chargingFeatureKey = "quick_snap",
            ),
            FeatureEntry(
                featureKey = "notes",
                emoji = "\uD83D\uDCDD",
                name = { "Daily Notes" },
                description = { "Write quick daily notes per student -- meals, naps, and learning highlights. Filter by student and shift notes offline to sync when you are back." },
                chargingPrompt = "notes",
                chargingFeatureKey = "notes",
            ),
            FeatureEntry(
                featureKey = "reports",
                emoji = "\uD83D\uDCCA",
                name = { "IDL Score" },
                description = { "Record milestone progress, skill ratings, and room-level insights. Your IDL scores roll into parent-facing reports automatically." },
                chargingPrompt = "teacher_reports",
                chargingFeatureKey = "reports",
            ),
            FeatureEntry(
                featureKey = "albums",
                emoji = "\uD83D\uDDC2\uFE0F",
                name = { "Albums" },
                description = { "Create private events and shared albums for galleries, occasions, and audience-specific moments." },
                chargingPrompt = "teacher_albums",
                chargingFeatureKey = "albums",
            ),
            FeatureEntry(
                featureKey = "idi",
                emoji = "\uD83E\uDDD2",
                name = { "IDI Pack Explorer" },
                description = { "Download IDI learning card packs for your students. Works offline once downloaded." },
                chargingPrompt = "pack_explorer",
                chargingFeatureKey = "idi",
            ),
            FeatureEntry(
                featureKey = "community",
                emoji = "\uD83D\uDCAC",
                name = { "Parents' Community" },
                description = { "Browse parents who opted into your teacher community and start a conversation." },
                chargingPrompt = "community",
                chargingFeatureKey = "community",
            ),
            FeatureEntry(
                featureKey = "chat",
                emoji = "\uD83D\uDCAD",
                name = { "AI Chat" },
                description = { "Ask a private AI parenting coach questions offline, with active-student context from your employer-scoped IDI and parent-report data." },
                chargingPrompt = "chat",
                chargingFeatureKey = "chat",
            ),
        )

        // Five parent entries. Reports, community, chat and albums use the same featureKey as the
        // teacher list, so turning off the flag for one of those keys marks that feature disabled
        // for both roles.
        UserType.PARENT -> listOf(
            FeatureEntry(
                featureKey = "memories",
                emoji = "\uD83C\uDFAC",
                name = { "Memories" },
                description = { "Your child's weekly video memory is automatically created every Monday. Watch moments from teachers, share with family, or download for offline." },
                chargingPrompt = "memories",
                chargingFeatureKey = "memories",
            ),
            FeatureEntry(
                featureKey = "reports",
                emoji = "\uD83D\uDCCA",
                name = { "Parent Reports" },
                description = { "AI-generated IDI reports are available after the pack is processed. Download your child's home-readable report and keep it offline." },
                chargingPrompt = "parent_reports",
                chargingFeatureKey = "reports",
            ),
            FeatureEntry(
                featureKey = "community",
                emoji = "\uD83D\uDCAC",
                name = { "Community" },
                description = { "Browse nearby teachers who opted in and contact them directly if they have availability." },
                chargingPrompt = "community",
                chargingFeatureKey = "community",
            ),
            FeatureEntry(
                featureKey = "chat",
                emoji = "\uD83D\uDCAD",
                name = { "Chat" },
                description = { "Chat privately with your teacher through the backend-gated family messaging surface." },
                chargingPrompt = "chat",
                chargingFeatureKey = "chat",
            ),
            FeatureEntry(
                featureKey = "albums",
                emoji = "\uD83D\uDDC2\uFE0F",
                name = { "Albums" },
                description = { "View teacher-created event and shared albums tied to your child's family profile." },
                chargingPrompt = "parent_albums",
                chargingFeatureKey = "albums",
            ),
        )

        else -> emptyList()
    }

    // Does one flag lookup per entry, in list order, keyed by featureKey. Disabled entries stay in
    // the list with enabled set to false rather than being filtered out.
    val onDevice = entries.map { entry ->
        FeatureState(
            feature = entry,
            enabled = featureFlagManager.isFeatureEnabled(entry.featureKey),
        )
    }

    // Assigned once, after all lookups finish, so observers never see a partly built list.
    // enabledCount counts entries whose flag is on and totalCount is the number of entries: a
    // teacher with five of eight flags enabled gets 5 and 8.
    _uiState.value = FeatureMapState(
        enabledCount = onDevice.count(FeatureState::enabled),
        totalCount = entries.size,
        features = onDevice,
    )
}
