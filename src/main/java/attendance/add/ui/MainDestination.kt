package attendance

/** The destinations of the add-attendance flow's inner navigation (route names are the enum names). */
enum class MainDestination {
    STUDENT_SELECTION_ROUTE,
    ADD_ATTENDANCE_ROUTE,
    ADD_CHILDREN_ATTENDANCE_ROUTE,
}
