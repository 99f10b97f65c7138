/*
 * Flattens a post's audience selection into a new string map with bracketed keys: one key entry
 * per target, plus optional id, teacher and nursery entries.
 */
package com.soldenor.modules.posts.data.model

import com.soldenor.modules.posts.presentation.uimodel.PostTarget

data class PostTargetParam(
  val targets: List<String>,
  val classes: List<String>? = null,
  val teacher: String? = null,
  val nursery: String? = null
) {
  fun toMap(): HashMap<String, String> {
    val targetMap = HashMap<String, String>()
    if (targets.isNotEmpty()) {
      for ((index, value) in targets.withIndex()) {
        targetMap["targets[$index][key]"] = value
      }
    }

    classes?.let {
      if (it.isNotEmpty()) {
        // IDs belong to the class target, or to the event target when there is no class target
        val targetIndex = if (targets.indexOf(PostTarget.CLASS.target) != -1) {
          targets.indexOf(PostTarget.CLASS.target)
        } else if (targets.indexOf(PostTarget.EVENT.target) != -1) {
          targets.indexOf(PostTarget.EVENT.target)
        } else {
          -1
        }

        // When neither a class nor an event target is present, the ids are dropped rather than
        // attached to another target.
        if (targetIndex != -1) {
          // For example, a class target at index 1 with classes [a, b] gives targets[1][ids][0]=a
          // and targets[1][ids][1]=b.
          for ((index, value) in it.withIndex()) {
            targetMap["targets[$targetIndex][ids][$index]"] = value
          }
        }
      }
    }

    // Null and empty teacher or nursery values are left out of the map entirely.
    if (!teacher.isNullOrEmpty()) {
      targetMap["added_by"] = teacher
    }

    if (!nursery.isNullOrEmpty()) {
      targetMap["school_id"] = nursery
    }

    return targetMap
  }
}
