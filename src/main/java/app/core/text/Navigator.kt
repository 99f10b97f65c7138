package app.core.text

/**
 * Navigator defines the construct that is responsible for navigating between the
 * destinations it creates. Its [state] can only be read once the Navigator is attached.
 */
public abstract class Navigator {
    /**
     * This is null until the Navigator is attached, and state throws while it stays null.
     */
    @JvmField
    public var _state: NavigatorState? = null

    @JvmField
    public var attached: Boolean = false

    /**
     * The state this Navigator works on; throws while the Navigator is not attached.
     */
    public val state: NavigatorState
        get() = checkNotNull(_state) {
            "You cannot access the Navigator's state until the Navigator is attached"
        }

    /**
     * Creates a new [NavDestinationInfo] associated with this Navigator.
     */
    public abstract fun createDestination(): NavDestinationInfo

    /**
     * Navigate to a destination.
     *
     * Each entry is mapped for this navigation; the entries that remain are pushed
     * onto the back stack.
     *
     * @param entries destination and optional arguments to navigate to
     * @param navOptions extra options for this navigation operation
     */
    public open fun navigate(entries: List<NavBackStackEntry>, navOptions: CartErrorHandler?) {
        // The sequence is lazy, so each entry is mapped just before it is pushed rather than all
        // at once. Entries that map to null are skipped, and an empty list pushes nothing.
        val backStackEntries = entries.asSequence()
            .map(B5.a_2(this, navOptions))
            .filterNotNull()
        for (backStackEntry in backStackEntries) {
            state.push(backStackEntry as NavBackStackEntry)
        }
    }

    /**
     * Returning null drops the destination. The default keeps it unchanged.
     */
    public open fun processDestination(destination: NavDestinationInfo): NavDestinationInfo? = destination

    /**
     * Pops entries from the end of the back stack down to [popUpTo] for as long as
     * [popHost] allows it, then hands the last popped entry to the state.
     */
    public open fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // The back stack is read once, and the walk below uses this list.
        val beforePopList = (state.backStack.j as kotlinx.coroutines.flow.i_2).value as List<*>
        // This throws IllegalStateException when popUpTo is absent, so the backwards walk always
        // stops at popUpTo before it passes the start.
        check(beforePopList.contains(popUpTo)) {
            "popBackStack was called with $popUpTo which does not exist in back stack $beforePopList"
        }
        val iterator = beforePopList.listIterator(beforePopList.size)
        var backStackEntry: NavBackStackEntry? = null
        // With [A, B, C], popUpTo B and popHost true each time, C and then B are visited, and only
        // B goes to state.pop. If popHost is false at once, nothing is popped.
        while (popHost()) {
            backStackEntry = iterator.previous() as NavBackStackEntry
            if (backStackEntry == popUpTo) {
                break
            }
        }
        if (backStackEntry != null) {
            state.pop(backStackEntry, savedState)
        }
    }

    /**
     * Whether popping may go on; asked once before each entry is popped.
     */
    public open fun popHost(): Boolean = true
}
