/*
 * Groups the settings for logging on to a host as public mutable fields with no accessors, so
 * callers read and write them directly; unset strings stay null and unset ints stay 0.
 */
package com.mobile.common.po;

public class LogonHostInfo {
    public String token;
    public int module_s;
    public String host_id;
    public String account_name;
    public String account_passwd;
    public String nvs_ip;
    public int port;
    public int type;
    public String dev_id;
    public String proxy_ip;
    public String client_sup_id;
    public String client_sup_ip;
    public int client_sup_port;
    public int dns_server_port;
    public String dev_sup_id;
    public int tcp_enable;
    public int relay_enable;
    public int hasSecret;
    public int res_type;
    public String username;
    public String password;
    public String refresh_base_url;
    public String ca_path;
    public String url;
    public String cloudname;
}
