// The page's half of the bridge. IBridge.call(plugin, action, arg) sends a call to the app through
// the object that it registers as IManager and gives a Promise; the app answers it through
// IBridge.success and IBridge.error, and sends events through IBridge.cb to the handlers set
// with IBridge.on(plugin, event, handler).
var IBridge = (function () {
    var pending = {};
    var handlers = {};
    var last = 0;

    function settle(ucid, settled, value) {
        var call = pending[ucid];
        if (call) {
            delete pending[ucid];
            call[settled](value);
        }
    }

    return {
        call: function (plugin, action, arg) {
            var ucid = String(++last);
            return new Promise(function (resolve, reject) {
                pending[ucid] = {resolve: resolve, reject: reject};
                IManager.action(plugin, action, ucid, JSON.stringify([arg || {}]));
            });
        },
        on: function (plugin, event, handler) {
            handlers[plugin + ':' + event] = handler;
        },
        success: function (ucid, data) {
            settle(ucid, 'resolve', data);
        },
        error: function (ucid, message) {
            settle(ucid, 'reject', message);
        },
        cb: function (plugin, event, data) {
            var handler = handlers[plugin + ':' + event];
            if (handler) handler(data);
        }
    };
})();
