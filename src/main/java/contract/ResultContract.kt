package contract

/** The activity-result contracts under this import name: see contracts.ResultContract. */
typealias ResultContract<I, O> = contracts.ResultContract<I, O>
