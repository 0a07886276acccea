/*
 * Wraps gateway room-data and claw-result messages in new SDK message objects, each filled through
 * its own convert call; null input yields null instead of an empty message.
 */
package com.prinonix.lib.util.convert;

import com.prinonix.lib.proto.gateway.ClawResult;
import com.prinonix.lib.proto.gateway.RoomData;
import com.prinonix.lib.sdk.bean.danmaku.WwClawResultMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomDataMessage;

public class OpenConvertUtil {
	
	public static WwRoomDataMessage roomDataToMessage(RoomData roomData){
		if(roomData==null) return null;
		WwRoomDataMessage message = new WwRoomDataMessage();
		message.convert(roomData);
		return message;
	}
	
	public static WwClawResultMessage clawResultConvert(ClawResult result){
		if(result==null) return null;
		WwClawResultMessage message = new WwClawResultMessage();
		message.convert(result);
		return message;
	}

}
