package com.zentetro.proxyfree.ultimate.vpn.data;

import com.zentetro.proxyfree.ultimate.vpn.base.base.CallBackData;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;

import java.util.List;

public interface IAppDataHelper {
    /**
     * Fetches the server list off the main thread and answers on it.
     */
    void getData(CallBackData<List<Server>> callBackData);

    /**
     * Stores the list as JSON in place of any earlier one, then answers onSuccess(null).
     */
    void saveServer(List<Server> servers, CallBackData<Void> callBackData);

    /**
     * Answers the stored server list, empty when none is stored.
     */
    void getServer(CallBackData<List<Server>> callBackData);
}
