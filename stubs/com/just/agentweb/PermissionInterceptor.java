// Stand-in for AgentWeb's PermissionInterceptor (the app sets none; the stand-in asks for no web permissions).
package com.just.agentweb;

public interface PermissionInterceptor {
}
