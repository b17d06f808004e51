// Stand-in for AgentWeb's AgentWebUIControllerImplBase (the app sets none; the stand-in shows no web dialogs of its own).
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
