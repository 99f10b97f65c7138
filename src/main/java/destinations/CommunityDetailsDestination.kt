package destinations

/**
 * The community-details tab that RouteContent (kind 7) marks as current before it draws it: the
 * packages tab, whose route is app.community2.Packages (see CommunityDetailsComposables).
 */
typealias CommunityDetailsDestination = app.community2.Packages
