package com.common.beans;

import java.io.Serializable;

/**
 * Serializable plain holder for a user's session token, credentials, profile and account bindings,
 * with no logic.
 */
public class UserBean implements Serializable{
	/**
	 * A fixed id keeps earlier serialized copies readable as long as the field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String token;
	public String username;
	public String password;
	public String nickname;
	public String mood;
	public String avatar;
	public String intrest;
	public String realName;
	public String honor;
	public int coin;
	public int sex;
	public String vipLevel;
	public String bindMobile;
	public String bindEmail;
	public String bindWeibo;
	public String bindQq;
	public String birthday;
	public int age;
	public String address;
	public String province;
	public String city;
}
