/*
 * Renders a settings drawer in Jetpack Compose from a flat list of DrawerItem models, and reports
 * every tap and switch change to the caller through callbacks. DrawerScreen walks the list in a
 * LazyColumn and sends each item by type to a login banner, a white card of rows, a centered
 * header or a version line. DrawerSection picks a clip shape for each row from its position, so
 * the ripple of a pressed row matches the card's rounded corners. Switch state is read from the
 * model and never stored here, so a toggle shows only after the caller recomposes with an updated
 * item.
 */
package com.britefen.zip.ui.drawerSetting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.britefen.zip.R
import app.ui.model.DrawerItem
import app.ui.model.LoginItem
import app.ui.model.SectionList
import app.ui.model.SimpleArrow
import app.ui.model.SimpleSwitch
import app.ui.model.SimpleHeader
import app.ui.model.VersionItem
import app.theme.ThemeColors

/**
 * Header banner that stacks the user row over a background image, switching avatar, name, badge
 * and subtitle on loginItem.isLogin.
 */
@Composable
fun DrawerLoginItem(
    loginItem: LoginItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once so that all four branches below agree on the same login state.
    val isLogin = loginItem.isLogin
    // Box children draw in order, so the Row is painted over the image; the image height is width
    // divided by 1.5607476, e.g. a 360dp width gives about 231dp.
    Box(modifier = modifier.fillMaxWidth()) {
        // 背景层
        Image(
            painter = painterResource(id = R.drawable.login_bg),
            contentDescription = "login background",
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(1.5607476f),
            contentScale = ContentScale.Fit
        )

        // 内容层
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 96.dp)
                .clickable { onClick() }
                .padding(vertical = 10.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 头像区域
            if (isLogin) {
                // Coil loads loginItem.icon and shows the default user drawable until the load
                // finishes, fading in over 100 ms; RoundedCornerShape(50) is 50 percent, which
                // turns the 60dp square into a circle.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(loginItem.icon)
                        .placeholder(R.drawable.login_user_icon)
                        .crossfade(100)
                        .build(),
                    contentDescription = "icon image",
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(50)),
                )

            } else {
                // The logged-out avatar is the same drawable as the placeholder above, so both
                // states start from the same image.
                Image(
                    painter = painterResource(id = R.drawable.login_user_icon),
                    contentDescription = "user icon",
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(50)),
                )
            }

            // 用户信息区域
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
            ) {

                // A null userName shows as empty text rather than failing; the logged-out state
                // shows the account_login string instead.
                Text(
                    text = if (isLogin) loginItem.userName.orEmpty() else stringResource(R.string.account_login),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                )

                // The top padding on the outer Row comes before clickable, so the 96dp gap over
                // the image does not react to taps; only the area below it does.
                Row(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    // The membership badge appears only when logged in, and isVip picks between
                    // two drawables.
                    if (isLogin) {
                        Image(
                            painter = painterResource(
                                id =
                                    if (loginItem.isVip) {
                                        R.drawable.login_vip
                                    } else {
                                        R.drawable.login_common
                                    }
                            ),
                            contentDescription = "vip icon",
                            modifier = Modifier.padding(end = 7.dp)
                        )
                    }

                    // weight(1f) gives this text whatever width the optional badge leaves, so it
                    // starts right after the badge when one is shown.
                    Text(
                        text = if (isLogin) loginItem.validTime else stringResource(R.string.account_to_login_des),
                        color = Color(0xFFB6BAC4),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 1.dp)
                    )
                }
            }

            // 箭头图标
            Image(
                painter = painterResource(id = R.drawable.me_item_arrow),
                contentDescription = "arrow right",
                modifier = Modifier.padding(start = 0.dp, end = 20.dp)
            )
        }
    }
}

/**
 * Holds no state: every item is drawn from data, and every interaction is forwarded with the model
 * object it came from.
 */
@Composable
fun DrawerScreen(
    data: List<DrawerItem>,
    onSimpleArrowClick: (SimpleArrow) -> Unit,
    onLoginItemClick: (LoginItem) -> Unit,
    onSimpleSwitchClick: (SimpleSwitch) -> Unit,
    onSimpleSwitchValueChanged: (SimpleSwitch, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // LazyColumn composes only the items on screen, so each branch below runs again as rows scroll
    // into view.
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // A SectionList becomes one card with its rows; every other non-login item gets its own
        // one-item DrawerSection, so that card has all four corners rounded.
        items(data) { item ->
            when (item) {
                is LoginItem -> DrawerLoginItem(
                    loginItem = item,
                    onClick = { onLoginItemClick(item) }
                )

                // A section holds several rows, drawn together on one card.
                is SectionList -> DrawerSection(
                    data = item.data,
                    onSimpleArrowClick = onSimpleArrowClick,
                    onSimpleSwitchClick = onSimpleSwitchClick,
                    onSimpleSwitchValueChanged = onSimpleSwitchValueChanged
                )

                is VersionItem -> DrawerVersionItem(title = item.version)

                is SimpleHeader -> DrawerTitleItem(title = item.title)

                else -> DrawerSection(
                    data = listOf(item),
                    onSimpleArrowClick = onSimpleArrowClick,
                    onSimpleSwitchClick = onSimpleSwitchClick,
                    onSimpleSwitchValueChanged = onSimpleSwitchValueChanged
                )
            }
        }
    }
}

/**
 * Draws the given rows on one white card with 10dp rounded corners; rows of types other than
 * SimpleArrow and SimpleSwitch draw nothing.
 */
@Composable
fun DrawerSection(
    data: List<DrawerItem>,
    onSimpleArrowClick: (SimpleArrow) -> Unit,
    onSimpleSwitchClick: (SimpleSwitch) -> Unit,
    onSimpleSwitchValueChanged: (SimpleSwitch, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // This shape serves both as the card background and as the base that each row's shape is
    // copied from.
    val shape = RoundedCornerShape(10.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clipToBounds()
            .background(Color.White, shape = shape),
        verticalArrangement = Arrangement.Top
    ) {
        // Index and size count every entry in data, including entries that draw nothing, so a
        // skipped first or last entry leaves its visible neighbour with square corners.
        data.forEachIndexed { index, it ->
            // Only the outer corners of the first and last item stay rounded
            val itemShape = if (data.size > 1) {
                // With three rows, index 0 gets rounded top corners only, index 1 gets all corners
                // square, and index 2 gets rounded bottom corners only; with two rows there is no
                // middle.
                when (index) {
                    // Index 0 is tested before lastIndex; the two are equal only when size is 1,
                    // which the outer else already handles.
                    0 -> shape.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
                    data.lastIndex -> shape.copy(topEnd = CornerSize(0.dp), topStart = CornerSize(0.dp))
                    else -> shape.copy(all = CornerSize(0.dp))
                }
            } else shape
            when (it) {
                is SimpleArrow -> {
                    // clip comes before clickable, so the pressed ripple stays inside this row's
                    // corner shape instead of spilling past the card's rounded edge.
                    DrawerTextItem(
                        titleRes = it.title,
                        iconRes = it.iconRes,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(itemShape)
                            .clickable { onSimpleArrowClick(it) },
                        subtitle = it.subTitle
                    )
                }

                is SimpleSwitch -> {
                    // A tap on the row calls onSimpleSwitchClick without changing checked, while a
                    // tap on the Switch itself calls onSimpleSwitchValueChanged with the new
                    // value.
                    DrawerSwitchItem(
                        titleRes = it.title,
                        iconRes = it.iconRes,
                        checked = it.isChecked,
                        onCheckedChange = { value -> onSimpleSwitchValueChanged(it, value) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(itemShape)
                            .clickable { onSimpleSwitchClick(it) },
                        subtitle = null
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * The switch is controlled by checked, so it shows a new position only when the caller passes a
 * new value back in.
 */
@Composable
fun DrawerSwitchItem(
    titleRes: Int,
    iconRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    // The caller's modifier comes first, so its clip and clickable cover the full 55dp row,
    // including the 10dp horizontal padding added after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            tint = ThemeColors.slateGray
        )
        // weight(1f) makes the title take all free width, which pushes the subtitle and the switch
        // to the end of the row.
        Text(
            text = stringResource(titleRes),
            color = Color(0xFF5E5E5E),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(1f),
        )

        // Nothing is drawn for a null subtitle, so the switch then sits right after the title.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = Color(0xFFB7B7B7),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(end = 5.dp),
            )
        }

        // Only the thumb colour in the checked state is set; the track and unchecked colours keep
        // the Material defaults.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = ThemeColors.neutralGray
            )
        )
    }
}

/**
 * Same layout as DrawerSwitchItem but ending in an arrow; it has no click handling of its own and
 * relies on the caller's modifier for that.
 */
@Composable
fun DrawerTextItem(
    titleRes: Int,
    iconRes: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            tint = ThemeColors.slateGray
        )
        Text(
            text = stringResource(titleRes),
            color = Color(0xFF5E5E5E),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(1f),
        )

        if (subtitle != null) {
            Text(
                text = subtitle,
                color = Color(0xFFB7B7B7),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(end = 5.dp),
            )
        }
        // The same arrow drawable as the login banner, here tinted with a theme colour where the
        // banner draws it untinted.
        Icon(
            painter = painterResource(id = R.drawable.me_item_arrow),
            contentDescription = "arrow",
            tint = ThemeColors.softBlue
        )
    }
}

/**
 * Centered section header with horizontal padding only, so its vertical spacing comes from the
 * rows around it.
 */
@Composable
fun DrawerTitleItem(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        color = ThemeColors.darkBlue,
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    )
}

/**
 * Centered grey line for the version text, with 10dp of vertical padding on top of the 16dp
 * horizontal padding.
 */
@Composable
fun DrawerVersionItem(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        color = Color(0xFFC2C2C2),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
    )
}
