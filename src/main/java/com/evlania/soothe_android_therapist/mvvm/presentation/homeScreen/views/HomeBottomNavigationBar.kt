/*
 * Renders the home screen's bottom navigation bar and tracks which tab is highlighted in local
 * Compose state. A tab can be chosen by a tap or by an UpdateNavItem event on RxBus. Both paths
 * set the same selectedTab and call onTabSelected with the tab's index and route. Items come from
 * the view model's getBottomNavItems, and the colors come from theme attributes so the bar follows
 * the active theme.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.views

import android.util.TypedValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.viewModel.HomeNavigationViewModel
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.reactivex.rxjava3.functions.Consumer

@Composable
fun HomeBottomNavigationBarView(
    modifier: Modifier = Modifier,
    onTabSelected: (Int, String) -> Unit,
    viewModel: HomeNavigationViewModel
) {
    // Starts at 0, so the first item is highlighted until a tap or a bus event arrives. The value
    // is an index into navItems, so bus events must send navItem values that match the list's
    // order. Because it is held in remember, it resets to 0 whenever the bar leaves and re-enters
    // composition.
    var selectedTab by remember { mutableIntStateOf(0) }

        // remember(onTabSelected) keeps the same Consumer across recompositions until the callback
        // changes. Bus events move the highlight and forward the tab index and route, just as a
        // tap does. The subscription lives as long as the bar is shown.
        val navItemConsumer = remember(onTabSelected) {
            Consumer<RxBusEventType.UpdateNavItem> {
                selectedTab = it.navItem
                onTabSelected(it.navItem, it.route)
                CLog.out.println("Nav item: ${it.navItem} with route ${it.route}")
            }
        }
        // Keyed on the Consumer, so a new onTabSelected disposes the old subscription and
        // subscribes the new consumer. onDispose also ends the subscription when the bar leaves
        // composition, so no events reach a stale callback.
        DisposableEffect(navItemConsumer) {
            val subscription = RxBus.listen(RxBusEventType.UpdateNavItem::class.java).subscribe(navItemConsumer)
            onDispose { subscription.dispose() }
        }

    val context = LocalContext.current
    // One TypedValue serves both lookups. Each resourceId is read right after its own
    // resolveAttribute call, because the second call overwrites the first result.
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.contentSecondary_DarkSecondary, typedValue, true)
    val contentSecondaryDarkSecondary = typedValue.resourceId
    context.theme.resolveAttribute(R.attr.sootheBackgroundLightGrayDarkBlue, typedValue, true)
    val sootheBackGroundLightGrayDarkBlue = typedValue.resourceId

    // The list order defines each tab's index: the first item is index 0, which matches
    // selectedTab's starting value and the navItem numbers sent on the bus.
    val navItems = viewModel.getBottomNavItems()
    val selectedTabResId = R.color.deepBlue
    val unselectedTabResId = contentSecondaryDarkSecondary

    // The container and content colors both use the same theme background. The 60 dp height fixes
    // the bar's size.
    NavigationBar(
        containerColor = colorResource(sootheBackGroundLightGrayDarkBlue),
        contentColor = colorResource(sootheBackGroundLightGrayDarkBlue),
        tonalElevation = 8.dp,
        modifier = modifier.height(60.dp),
    ) {
        // Converting dp to sp divides out the user's font scale, so labels keep a fixed pixel
        // size. For example, at a font scale of 1.5, 12.dp becomes 8.sp, which still renders as 12
        // dp.
        val fontSize = with(LocalDensity.current) {
            12.dp.toSp()
        }

        navItems.forEachIndexed { index, item ->
            val isSelected = selectedTab == index

            NavigationBarItem(
                selected = isSelected,
                onClick = {
                    selectedTab = index
                    onTabSelected(index, item.route)
                },
                icon = {
                   HomeBottomNavigationViewItem(item = item)
                },
                label = {
                    Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                        // The selected label uses the medium font and the others use regular.
                        // maxLines = 1 keeps each label on one line.
                        Text(
                            text = item.label,

                            fontSize = fontSize,
                            fontFamily = FontFamily(Font(if (selectedTab == index) R.font.new_poppins_medium else R.font.new_poppins_regular)),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )

                        // Leaves a 6 dp gap between the label and the underline card below it.
                        Spacer(modifier = Modifier.height(6.dp))

                        if (selectedTab == index) {
                            // Only the selected tab gets this card. It fills the column, whose
                            // width is the label's intrinsic maximum, so the underline matches the
                            // label's width. The built-in indicator is made transparent further
                            // down.
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                content = `ComposableSingletons$HomeBottomNavigationBarKt`.selectedTabIndicator
                            )
                        }
                    }
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = colorResource(selectedTabResId),
                    selectedTextColor = colorResource(selectedTabResId),
                    indicatorColor = Color.Transparent, // No indicator
                    unselectedIconColor = colorResource(unselectedTabResId),
                    unselectedTextColor = colorResource(unselectedTabResId)
                ),
            )
        }
    }
}

/**
 * The Icon takes its tint from the NavigationBarItem colors, deepBlue when selected. The label is
 * reused as the content description for accessibility.
 */
@Composable
fun HomeBottomNavigationViewItem(item: HomeNavigationViewModel.BottomNavItem) {
    Icon(
        painter = painterResource(item.icon),
        contentDescription = item.label,
        modifier = Modifier.size(20.dp)
    )
}

@Preview
@Composable
fun PreviewNavigationBar() {
    // Builds the view model directly and passes a no-op callback, so taps in the preview only move
    // the highlight.
    HomeBottomNavigationBarView(onTabSelected = { _, _ -> }, viewModel = HomeNavigationViewModel())
}
