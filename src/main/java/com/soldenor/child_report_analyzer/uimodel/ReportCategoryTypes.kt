package com.soldenor.child_report_analyzer.uimodel

// Category ids of a daily report as the backend numbers them (api/reports/create): each kind
// counts from 1 in declaration order. The analyzer finds a report entry's kind by these ids.

/** Meals ("ate" entries carry the meal id). */
enum class FoodCategory(val code: Int) {
    BREAKFAST(1), SNACK1(2), LUNCH(3), SNACK2(4);

    companion object { val all = entries }
}

/** How much of a meal was eaten, best first. */
enum class FoodStatus(val id: Int) {
    ALL(1), MOST(2), HALF(3), NONE(4);

    val code: Int get() = id

    companion object { val all = entries }
}

/** How much was drunk, best first. */
enum class DrinkStatus(val id: Int) {
    ALL(1), MOST(2), HALF(3), NONE(4);

    companion object { val all = entries }
}

/** Moods, happiest first. */
enum class MoodType(val id: Int) {
    HAPPY(1), CHEERFUL(2), CALM(3), SAD(4), CRANKY(5);

    companion object { val all = entries }
}

/** Social attitudes. */
enum class AttitudeType(val id: Int) {
    COOPERATIVE(1), FRIENDLY(2), SHARING(3), HELPFUL(4);

    companion object { val all = entries }
}

/** Activities of the day. */
enum class ActivityType(val id: Int) {
    CRAFT(1), PAINTING(2), COLOURING(3), PLAY_DOUGH(4),
    FINE_MOTOR_SKILLS(5), GARDEN(6), GROSS_MOTOR_SKILLS(7),
    BLOCKS(8), PUZZLES(9), STORY_TIME(10), SCIENCE(11),
    FUN_DAY(12), PUPPETS_SHOW(13), ROLE_PLAY(14), BIRTHDAY_PARTY(15);

    companion object { val all = entries }
}

/** Where the child went to the toilet (a toilet entry's place). */
enum class ToiletPlace(val id: String) {
    RESTROOM("1"), TOILET("2"), POT("3");

    companion object { val all = entries }
}

/** Learning topics ("learns" entries carry the topic id). */
enum class LearningTopic(val code: Int) {
    LETTERS(1), MY_FAMILY(2), MY_HOME(3), JOBS(4),
    FARM(5), JUNGLE(6), SEA_ANIMALS(7), INSECTS(8), ANIMALS(9),
    MATERIALS(10), TRANSPORTATION(11),
    CLOTHES(12), FRUITS(13), VEGETABLES(14), BODY_PARTS(15), FIVE_SENSES(16), FOOD(17),
    SPORTS(18), MOVES(19), OPPOSITES(20);

    companion object { val all = entries }
}

/** Skills ("skills" entries carry the skill id). */
enum class SkillType(val code: Int) {
    SHAPES(1), COLOURS(2), POSITIONS(3), MATHEMATICAL_SKILLS(4), NUMBERS(5),
    LANGUAGE_SKILLS(6), WRITING_SKILLS(7), READING_SKILLS(8), CONVERSATION(9),
    PREPARATION_SKILLS(10), ACADEMIC(11), BEFORE_ACADEMIC(12), ATTENTION_FOCUS(13),
    SIKMOTOR(14), PRECISE_MOVEMENT(15), BIG_MOVEMENT(16),
    SELF_CARING(17), PRACTICAL_LIFE(18),
    SENSORY_LIFE(19), SENSORY_SESSIONS(20), VISUAL_MEMORY(21), AUDITORY_MEMORY(22),
    VISUAL_PERCEPTION(23), AUDITORY_PERCEPTION(24),
    SOCIAL(25),
    ENGINEERING(26), CREATION(27);

    companion object { val all = entries }
}
