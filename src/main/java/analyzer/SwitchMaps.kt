package analyzer

// Branch numbers of the analyzer's `when` over these enums, by ordinal: the n-th constant takes
// branch n (FoodStatus and DrinkStatus 4, MoodType 5, AttitudeType 4, ToiletPlace 3 constants).

object FoodStatusSwitchMap {
    @JvmField val foodStatus = intArrayOf(1, 2, 3, 4)
    @JvmField val drinkStatus = intArrayOf(1, 2, 3, 4)
}

object MoodSwitchMap {
    @JvmField val moodType = intArrayOf(1, 2, 3, 4, 5)
    @JvmField val attitudeType = intArrayOf(1, 2, 3, 4)
}

object ToiletSwitchMap {
    @JvmField val toiletPlace = intArrayOf(1, 2, 3)
}
