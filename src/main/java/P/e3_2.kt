package P

/** Obfuscated `androidx.compose.material3.SwipeToDismissBoxValue` (its entries kept their names). */
typealias e3_2 = androidx.compose.material3.SwipeToDismissBoxValue
