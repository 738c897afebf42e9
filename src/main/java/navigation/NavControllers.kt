package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the graph this fragment is shown in. */
val Fragment.navController: NavController
    get() = NavHostFragment.findNavController(this)

/** The NavController of the graph this fragment is shown in. */
fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)
