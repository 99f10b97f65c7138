package callback

/** What a screen runs once the view model has saved its choice (nursery, child). */
typealias SaveCallback = () -> Unit
