package com.pelnemex.dlnasender;

import android.content.Context;
import android.text.TextUtils;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.ActionListener;
import com.pelnemex.dlnasender.api.listener.DeviceInfoListener;

import java.util.ArrayList;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.model.item.Item;

/**
 * The connected renderer, the media list being cast and the AVTransport actions sent to it.
 * DlnaCastController adds the play control on top.
 */
public abstract class AvTransportHandler {
    public final ServiceType avTransportServiceType = new UDAServiceType("AVTransport");
    public final Context context;
    /** The browser's UPnP service, bound before any controller is made. */
    public final AndroidUpnpService upnpService = DeviceBrowser.Holder.INSTANCE.upnpService;
    public Device device;
    public DeviceInfo deviceInfo;
    public DeviceInfoListener deviceListener;
    /** 1 while a connection is being made, 0 once connected. */
    public int connectState = -1;
    public boolean manualDisconnect;
    public final ArrayList<MediaInfo> mediaInfoList = new ArrayList<>();
    public MediaInfo currentMediaInfo;
    public MediaInfo.MediaUrl currentMediaUrl;
    /** Start of the cast session (ms) and its limit in seconds, -1 for none. */
    public long startTime;
    public long period = -1;

    /** A position answer means the renderer is still casting: the poller starts again. */
    public final ActionListener reconnectCallback = new ActionListener() {
        @Override
        public void onSuccess(ActionInvocation action) {
            DlnaCastController.startCast((DlnaCastController) AvTransportHandler.this);
        }

        @Override
        public void onFailure(ActionInvocation action, int errorCode, String errorMsg) {
            notifyFailure("Reconnect", errorCode, errorMsg);
        }

        @Override
        public void onReceived(ActionInvocation actionInvocation, Object... value) {
        }
    };

    protected AvTransportHandler(Context context) {
        this.context = context;
    }

    public abstract void notifyFailure(String actionName, int errorCode, String errorMessage);

    public static void handleFailure(AvTransportHandler owner, ActionInvocation invocation, UpnpResponse operation, String defaultMsg, ActionListener listener) {
        listener.onFailure(invocation, operation != null ? operation.getStatusCode() : -1, defaultMsg);
    }

    /**
     * Sends the action; without a UPnP service the listener hears 3100 at once.
     */
    public final void execute(ActionCallback callback, ActionListener listener) {
        if (upnpService == null) {
            if (listener != null) {
                listener.onFailure(null, 3100, "upnpService is null");
            }
            return;
        }
        upnpService.getControlPoint().execute(callback);
    }

    /**
     * Sends the command through the receiver's own protocol where it has one. Only plain UPnP
     * renderers are known here, so this is always false and the AVTransport action is used.
     */
    public final boolean sendIfSupported(int command, Service service, ActionListener listener) {
        return false;
    }

    public final boolean sendIfSupported(Service service, ActionListener listener) {
        return false;
    }

    public final boolean isBusy() {
        return connectState == 1;
    }

    public final boolean supportsAction(String action) {
        Service service = device == null ? null : device.findService(avTransportServiceType);
        return service != null && service.getAction(action) != null;
    }

    public final void getPositionInfo(ActionListener listener) {
        execute(new TransportActionCallback(this, device.findService(avTransportServiceType), "GetPositionInfo", listener), listener);
    }

    public final void resume(ActionListener listener) {
        execute(new TransportActionCallback(this, device.findService(avTransportServiceType), "Play", listener), listener);
    }

    public final void setPeriod(long totalTime) {
        period = totalTime;
    }

    /**
     * The media becomes the whole cast list; its URL with the given id (else the first) is next.
     */
    public final void setMedia(MediaInfo media, String mediaId) {
        mediaInfoList.clear();
        mediaInfoList.add(media);
        currentMediaInfo = media;
        currentMediaUrl = media.getMediaUrls() == null || media.getMediaUrls().isEmpty() ? null : media.getMediaUrls().get(0);
        for (MediaInfo.MediaUrl url : media.getMediaUrls() == null ? new ArrayList<MediaInfo.MediaUrl>() : media.getMediaUrls()) {
            if (TextUtils.equals(url.getMediaID(), mediaId)) {
                currentMediaUrl = url;
            }
        }
        startTime = System.currentTimeMillis();
    }

    /** The media of the cast list that holds this URL, or null. */
    public final MediaInfo buildMediaInfo(MediaInfo.MediaUrl mediaUrl) {
        for (MediaInfo media : mediaInfoList) {
            if (media.getMediaUrls() != null && media.getMediaUrls().contains(mediaUrl)) {
                return media;
            }
        }
        return null;
    }

    /** The media's URL in this resolution, else its first URL. */
    public final MediaInfo.MediaUrl buildMediaUrl(MediaInfo media, Constant.Resolution resolution) {
        if (media.getMediaUrls() == null || media.getMediaUrls().isEmpty()) {
            return null;
        }
        for (MediaInfo.MediaUrl url : media.getMediaUrls()) {
            if (url.getResolution() == resolution) {
                return url;
            }
        }
        return media.getMediaUrls().get(0);
    }

    /** DIDL-Lite metadata of one item, as SetAVTransportURI sends it. */
    public final String buildDidlXml(Item item) {
        StringBuilder sb = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">")
                .append("<item id=\"").append(TextUtils.htmlEncode(item.getId())).append("\" parentID=\"").append(item.getParentID()).append("\" restricted=\"1\">")
                .append("<dc:title>").append(TextUtils.htmlEncode(String.valueOf(item.getTitle()))).append("</dc:title>")
                .append("<upnp:creator>").append(TextUtils.htmlEncode(item.getCreator())).append("</upnp:creator>")
                .append("<upnp:class>").append(item.getUpnpClass()).append("</upnp:class>");
        return sb.append("<res protocolInfo=\"http-get:*:").append(item.getFirstResource().getProtocolInfo()).append(":*\">")
                .append(TextUtils.htmlEncode(String.valueOf(item.getFirstResource().getValue()))).append("</res></item></DIDL-Lite>").toString();
    }
}
