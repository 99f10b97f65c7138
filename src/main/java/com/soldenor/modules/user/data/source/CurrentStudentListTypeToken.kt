/*
 * Declares an empty subclass of a_2 fixing its type argument as List<StudentEntity>.
 */
package com.soldenor.modules.user.data.source

import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

import kg.a_2

private class CurrentStudentListTypeToken : a_2<List<StudentEntity>>()
