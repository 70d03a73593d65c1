/*
 * Global values read from elsewhere. BASE_URL is a non-final static, so code can reassign it at
 * runtime. The page keys are fixed ints.
 */
package com.velmeria.amj.application;

/**
 * 全局常量
 */
public class Constants {

    /**
     * 服务器地址：所有相对路径(UrlConfig)都拼在它后面。默认指向本机上的服务端(测试可改成自己的实例)
     */
    public static String BASE_URL = "http://127.0.0.1:8620/";

    /**
     * 文本页面的key，值即 StatementAvtivity 读取的 "web_statement_key"
     */
    public static class URL_KEY {
        public static final int URL_USER_STATEMENT = 1;     //用户协议
        public static final int URL_PRIVACY_STATEMENT = 2;  //隐私政策
    }
}
