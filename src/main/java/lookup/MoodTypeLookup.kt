package lookup

import com.soldenor.child_report_analyzer.uimodel.MoodType

/** Finds a mood by its backend id; null for an unknown id. */
object MoodTypeLookup {
    fun fromId(id: Int): MoodType? = MoodType.all.firstOrNull { it.id == id }
}
