package com.soldenor.modules.posts.presentation.view

/*
 * The names the main graph's dispatcher (app.navigation.RouteBuilderLambda, kind 2) gives the
 * comments list's item lambdas: the default content type, the index lookup and the item content.
 */

typealias PostCommentsDefault1 = CommentItemKeyLambda
typealias PostCommentsDefault3 = CommentItemIndexLambda
typealias PostCommentsDefault4 = CommentItemContentLambda
