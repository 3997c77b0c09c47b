/*
 * Composable value that shows a CommentActivityBanner with fixed title, subtitle and action text
 * written inline rather than taken from string resources.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable

@Suppress("unused", "ClassName", "FunctionName", "REDUNDANT_PROJECTION")
public val FileSystemItemScreenLambda4: @Composable () -> Unit =
    @Composable() {
  CommentActivityBanner(title = 
      
  "加入用户QQ群，可免费获得一个月的VIP"
  ,
  subTitle = 
      
  "本活动截止日期：8月25日"
  ,
  actionTitle = 
      
  "了解详情"
  
  )
}
