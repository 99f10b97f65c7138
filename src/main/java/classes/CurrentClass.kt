package classes

import com.soldenor.modules.base.presentation.uimodel.ClassUI

/**
 * The "all classes" entry of the class picker (id "-1", see ClassUI.isAllClasses): a post aimed
 * at it goes to the whole nursery. Written from its caller (AddEditPostViewModel.resolveTarget).
 */
fun ClassUI.Companion.current(): ClassUI = ClassUI(id = "-1")
