package com.renbevex.czy.yasea.camera;

/**
 * Result codes for a connection attempt; the trailing comments give each value's meaning.
 */
public enum ConnectResult {
	Succeed, // 连接成功
	Timeout, // 连接超时
	TargetUserOffline, // 目标用户不在线
	DeviceInvalid, // 设备非法
	OwnerNotInitialized, // 操作对象没有初始化
	ExceptionOccured, // 发生异常
	SelfOffline, // 本端掉线
	ChannelUnavailable, // 主直播通道不可用
	CantConnectRepeatly, // 发起人连续两次通话，没有断开前一次
	DeviceUnauthorized, // 设备未授权用户
	DeviceInUsing, // 设备正在使用
}
