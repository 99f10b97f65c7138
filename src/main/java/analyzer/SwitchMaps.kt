package analyzer

import com.soldenor.child_report_analyzer.uimodel.AttitudeType
import com.soldenor.child_report_analyzer.uimodel.DrinkStatus
import com.soldenor.child_report_analyzer.uimodel.FoodStatus
import com.soldenor.child_report_analyzer.uimodel.MoodType
import com.soldenor.child_report_analyzer.uimodel.ToiletPlace

// Branch numbers of the analyzer's `when` over these enums, by ordinal: the n-th constant takes
// branch n.

object FoodStatusSwitchMap {
    @JvmField val foodStatus = IntArray(FoodStatus.entries.size) { it + 1 }
    @JvmField val drinkStatus = IntArray(DrinkStatus.entries.size) { it + 1 }
}

object MoodSwitchMap {
    @JvmField val moodType = IntArray(MoodType.entries.size) { it + 1 }
    @JvmField val attitudeType = IntArray(AttitudeType.entries.size) { it + 1 }
}

object ToiletSwitchMap {
    @JvmField val toiletPlace = IntArray(ToiletPlace.entries.size) { it + 1 }
}
