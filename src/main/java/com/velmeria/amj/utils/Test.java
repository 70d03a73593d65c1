/*
 * Checks a regular expression meant to pull a single-quoted url value out of text by running one
 * compiled pattern against two inputs and printing the captured value or a fallback message for
 * each. main compiles the Pattern once and creates two independent Matchers from it: one over a
 * full embedded HTML player page, one over a bare url:'...' fragment. It then calls find once on
 * each matcher and prints group 1 only when a match was found. The two matchers share only the
 * immutable Pattern, so neither result affects the other. The code uses only java.util.regex and
 * standard output, with no Android APIs.
 */
package com.velmeria.amj.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves only as a holder for main; it has no instance members and is never instantiated in the
 * code shown.
 */
public class Test {
    private static final String TAG = "Test";

    /**
     * Reads no command-line input because args is never used. Both test inputs are literals inside
     * the method, so changing the test data means editing the strings below.
     */
    public static void main(String[] args) {
        // As a regex the pattern is url:\'([\s\S]*?)\'. A backslash before a non-letter only
        // escapes it, so each \' matches a plain single quote. The prefix must be exactly url:
        // followed at once by a single quote, so a space or a double quote after the colon does
        // not satisfy it. [\s\S] matches any character including line breaks, which plain dot
        // would not do without DOTALL. The lazy *? stops at the first following quote, so group 1
        // holds everything between the opening quote and the nearest closing one.
        Pattern pattern = Pattern.compile("url:\\'([\\s\\S]*?)\\'");
        // Matcher over a complete HTML page embedded as one concatenated literal; creating it does
        // no matching yet. When find runs, it scans from the start of the whole text across CSS,
        // script and SVG markup alike. The earliest url:' sequence anywhere in the page is the one
        // captured, which is not necessarily the one in the player configuration.
        Matcher matcher = pattern.matcher("<!DOCTYPE html>\n" +
                "\n" +
                "<head>\n" +
                "    <title>本站专用播放器</title>\n" +
                "    <meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"content-language\" content=\"zh-CN\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"chrome=1\" />\n" +
                "    <meta http-equiv=\"pragma\" content=\"no-cache\" />\n" +
                "    <meta http-equiv=\"expires\" content=\"0\" />\n" +
                "    <meta name=\"referrer\" content=\"never\" />\n" +
                "    <meta name=\"renderer\" content=\"webkit\" />\n" +
                "    <meta name=\"msapplication-tap-highlight\" content=\"no\" />\n" +
                "    <meta name=\"HandheldFriendly\" content=\"true\" />\n" +
                "    <meta name=\"x5-page-mode\" content=\"app\" />\n" +
                "    <meta name=\"Viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" />\n" +
                "    <style type=\"text/css\">\n" +
                "        .playIcon {\n" +
                "            position: fixed;\n" +
                "            z-index: 9999999;\n" +
                "            right: 50%;\n" +
                "            bottom: 50%;\n" +
                "            width: 50px;\n" +
                "            height: 50px;\n" +
                "        }\n" +
                "\n" +
                "        .playIcon img {\n" +
                "            width: 100%;\n" +
                "        }\n" +
                "\n" +
                "        img {\n" +
                "            border: 0;\n" +
                "        }\n" +
                "\n" +
                "        a {\n" +
                "            color: inherit;\n" +
                "            text-decoration: none;\n" +
                "            color: #ee9003;\n" +
                "        }\n" +
                "\n" +
                "        a:hover {\n" +
                "            text-decoration: underline;\n" +
                "        }\n" +
                "\n" +
                "        body {\n" +
                "            background: #000;\n" +
                "            padding: 0;\n" +
                "            margin: 0;\n" +
                "            width: 100%;\n" +
                "            height: 100%;\n" +
                "            color: #fff;\n" +
                "            overflow: hidden;\n" +
                "            cursor: default;\n" +
                "        }\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "        #dpplayer {\n" +
                "            position: absolute;\n" +
                "            width: 100%;\n" +
                "            height: 100%;\n" +
                "        }\n" +
                "    </style>\n" +
                "    <script src=\"https://cdn.bootcdn.net/ajax/libs/hls.js/1.0.0-beta.3.0.canary.6685/hls.min.js\"></script>\n" +
                "    <script src=\"https://cdn.bootcdn.net/ajax/libs/dplayer/1.25.0/DPlayer.min.js\"></script>\n" +
                "    <script src=\"https://cdn.bootcdn.net/ajax/libs/jquery/3.5.1/jquery.min.js\"></script>\n" +
                "    <script src=\"https://cdn.bootcdn.net/ajax/libs/layer/3.1.1/layer.js\"></script>\n" +
                "    <link href=\"https://cdn.bootcdn.net/ajax/libs/dplayer/1.25.0/DPlayer.min.css\" rel=\"stylesheet\">\n" +
                "  \n" +
                "        <script src=\"https://pv.sohu.com/cityjson?ie=utf-8\"></script>\n" +
                "    <script type=\"text/javascript\">\n" +
                "        window.onload = function() {\n" +
                "            \n" +
                "            let playStatus = 'pause'\n" +
                "            const dp = new DPlayer({\n" +
                "                container: document.getElementById('dpplayer'),\n" +
                "                // 是否自动播放\n" +
                "                autoplay: true,\n" +
                "                // 视频预加载，可选值: 'none', 'metadata', 'auto'\n" +
                "                preload: 'auto',\n" +
                "                // 是否可以截图\n" +
                "                screenshot: true,\n" +
                "                // 开启热键(键盘控制)\n" +
                "                hotkey: true,\n" +
                "                // 默认音量\n" +
                "                volume: 0.7,\n" +
                "                // 倍速播放\n" +
                "                playbackSpeed: [0.5, 0.75, 1, 1.25, 1.5, 2],\n" +
                "                // 互斥，阻止多个播放器同时播放，当前播放器播放时暂停其他播放器\n" +
                "                mutex: true,\n" +
                "                // 视频信息\n" +
                "                video: {\n" +
                "                    // 封面图\n" +
                "                    pic: 'https://img.cover-host.example/uploads/20210122/bb8b3633ab8e4cb1813b934d460951ce.png',\n" +
                "                    // 清晰度\n" +
                "                    quality: [{\n" +
                "                        // 播放地址\n" +
                "                        url: 'https://video.stream-host.example/concat/20201028/b3e8c729dbb34e9d85d2b6475e8fa8f2/cloudv-transfer/555555556r43rpq05556026553nrssq1_6a17438403374d34a14b5cdf9a379655_0_3.m3u8?wsSecret=YOUR_WS_SECRET&wsTime=1612290396',\n" +
                "                        type: 'auto',\n" +
                "                        name: '超清',\n" +
                "                    }],\n" +
                "                    defaultQuality: 0\n" +
                "                },\n" +
                "            });\n" +
                "            /* 监听视频暂停 */\n" +
                "            dp.on('pause', function() {\n" +
                "                // layer.msg('视频暂停了,是要休息一会了吗~');\n" +
                "                playStatus = 'pause'\n" +
                "                document.querySelector('.playIcon').style.display = 'block'\n" +
                "            });\n" +
                "            /* 监听视频播放 */\n" +
                "            dp.on('play', function() {\n" +
                "                // layer.msg('视频开始播放嘞~~');\n" +
                "                playStatus = 'play'\n" +
                "                document.querySelector('.playIcon').style.display = 'none'\n" +
                "            });\n" +
                "            /* 播放结束时触发 */\n" +
                "            dp.on('ended', function() {\n" +
                "                layer.msg('视频播放结束了~快点切换下一集吧');\n" +
                "            });\n" +
                "\n" +
                "            document.querySelector('.playIcon').addEventListener('click', function() {\n" +
                "                if (playStatus === 'play') {\n" +
                "                    dp.pause()\n" +
                "                } else {\n" +
                "                    dp.play()\n" +
                "                }\n" +
                "            });\n" +
                "            // 站点设置\n" +
                "            var site = 'player-site.example';\n" +
                "            var urlsafe = '';\n" +
                "            try {\n" +
                "                urlsafe = window.top.document.referrer;\n" +
                "            } catch (M) {\n" +
                "                if (window.parent) {\n" +
                "                    try {\n" +
                "                        urlsafe = window.parent.document.referrer;\n" +
                "                    } catch (L) {\n" +
                "                        urlsafe = \"\"\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            if (urlsafe === \"\") {\n" +
                "                urlsafe = document.referrer;\n" +
                "            }\n" +
                "            // IP地址\n" +
                "            ip = returnCitySN[\"cip\"],\n" +
                "                // IP城市\n" +
                "                dq = returnCitySN[\"cname\"],\n" +
                "                console.log(ip + ',' + dq + ',' + urlsafe)\n" +
                "            // 请求头信息\n" +
                "            t = navigator.userAgent\n" +
                "            console.log(navigator.userAgent)\n" +
                "            //发送ajax 请求\n" +
                "            $.ajax({\n" +
                "                type: \"get\",\n" +
                "                url: \"https://api.stats-host.example/api/jiexi/qingqiu\",\n" +
                "                data: {\n" +
                "                    \"ip\": ip,\n" +
                "                    \"dq\": dq,\n" +
                "                    \"t\": window.btoa(t),\n" +
                "                    'urlsafe': urlsafe,\n" +
                "                    'site': site\n" +
                "                },\n" +
                "                async: true, // 异步请求\n" +
                "                cache: false, // 设置为 false 将不缓存此页面\n" +
                "                dataType: 'json', // 返回对象\n" +
                "                success: function(data) {\n" +
                "                    console.log(data);\n" +
                "                },\n" +
                "                error: function(data) {\n" +
                "                    // 请求失败函数\n" +
                "                    console.log(data);\n" +
                "                }\n" +
                "            })\n" +
                "        };\n" +
                "    </script>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "    <div id=\"dpplayer\"></div>\n" +
                "    <div class='playIcon'>\n" +
                "        <svg t=\"1611215734038\" class=\"icon\" viewBox=\"0 0 1024 1024\" version=\"1.1\" xmlns=\"http://www.w3.org/2000/svg\" p-id=\"2591\" width=\"64\" height=\"64\">\n" +
                "            <path d=\"M940.11 957.88H511.59c-60.28 0-118.77-11.81-173.85-35.1-53.18-22.5-100.94-54.69-141.95-95.7-41.01-41.01-73.21-88.77-95.7-141.95-23.29-55.07-35.1-113.56-35.1-173.85 0-60.28 11.81-118.77 35.1-173.85 22.49-53.18 54.69-100.94 95.7-141.95 41.01-41.01 88.77-73.21 141.95-95.7 55.07-23.29 113.56-35.1 173.85-35.1s118.77 11.81 173.85 35.1c53.18 22.49 100.94 54.69 141.95 95.7 41.01 41.01 73.21 88.77 95.7 141.95 23.29 55.07 35.1 113.56 35.1 173.85 0 60.32-11.83 118.85-35.15 173.95-22.52 53.21-54.76 100.99-95.82 142.01-7.82 7.81-20.48 7.8-28.28-0.01-7.81-7.81-7.8-20.48 0.01-28.29 76.89-76.81 119.24-178.97 119.24-287.66 0-224.2-182.4-406.61-406.61-406.61s-406.61 182.4-406.61 406.61c0 224.2 182.4 406.61 406.61 406.61H940.1c11.05 0 20 8.95 20 20s-8.94 19.99-19.99 19.99z\" fill=\"#e6e6e6\" p-id=\"2592\"></path>\n" +
                "            <path d=\"M425.69 681.53c-3.45 0-6.91-0.89-10-2.68-6.19-3.57-10-10.17-10-17.32V363.9c0-7.15 3.81-13.75 10-17.32a20.013 20.013 0 0 1 20 0L693.44 495.4c6.19 3.57 10 10.17 10 17.32s-3.81 13.75-10 17.32L435.69 678.85c-3.1 1.79-6.55 2.68-10 2.68z m20-282.98V626.9l197.75-114.17-197.75-114.18z\" fill=\"#e6e6e6\" p-id=\"2593\"></path>\n" +
                "        </svg>\n" +
                "    </div>\n" +
                "</body>\n" +
                "\n" +
                "</html>");
                                                  // The second matcher reuses the same Pattern on a
                                                  // one-line fragment written in the exact url:'...'
                                                  // form. A Pattern can hand out any number of
                                                  // independent Matchers, so this one does not disturb
                                                  // the first. Here the opening quote sits right after
                                                  // the colon and the only other quote is the last
                                                  // character. The lazy group therefore runs through
                                                  // the whole address, query string included, and
                                                  // stops just before the closing quote.
                                                  Matcher urlMatcher = pattern.matcher("url:'https://video.stream-host.example/concat/20201028/b3e8c729dbb34e9d85d2b6475e8fa8f2/cloudv-transfer/555555556r43rpq05556026553nrssq1_6a17438403374d34a14b5cdf9a379655_0_3.m3u8?wsSecret=YOUR_WS_SECRET&wsTime=1612290396'");

        // find is called only once, so at most the first match is reported; a second call would
        // resume after the previous match. group(1) is read only inside the true branch because
        // Matcher throws IllegalStateException when no match has been made.
        if (matcher.find()) {
            // Prints only the captured text, without the url: prefix or the surrounding quotes,
            // because those lie outside group 1.
            System.out.println("美剧url : " + matcher.group(1));
        } else {
            // Fallback printed when the text has no url:' sequence followed later by a closing
            // quote. A lone opening quote with no closing one also ends up here, since the group
            // needs a terminating quote.
            System.out.println("美剧url : 拉胯");
        }
        // This check does not depend on the first result, so two lines are printed every run, one
        // per input, in this order.
        if (urlMatcher.find()) {
            // Output order follows the order of these if blocks rather than the order the matchers
            // were created, because matching happens inside find, not inside pattern.matcher.
            System.out.println("美剧url : " + urlMatcher.group(1));
        } else {
            // Uses the same fallback text as the first block, so the two failure lines look
            // identical and can only be told apart by their position in the output.
            System.out.println("美剧url : 拉胯");
        }
    }
}
