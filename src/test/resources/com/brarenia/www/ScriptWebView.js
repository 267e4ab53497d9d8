// What a device WebView gives every page and GraalJS lacks: window/self, crypto.getRandomValues,
// timers, atob/btoa, XMLHttpRequest and fetch. ScriptWebView calls this function once for each page
// with its Java hooks: random(n) (hex of n random bytes), later(ms, fn) (fn on the main looper after
// ms), btoa/atob (Latin-1 text <-> base64) and request(method, url, headersJson, text, base64,
// timeoutMs, done) (real HTTP; done(status, statusText, url, rawHeaders, text, base64, error) on the
// main looper, error set when nothing arrived).
(function (host) {
  'use strict';
  var g = globalThis;
  g.window = g.self = g;

  g.crypto = {
    getRandomValues: function (array) {
      var bytes = new Uint8Array(array.buffer, array.byteOffset, array.byteLength), hex = host.random(bytes.length);
      for (var i = 0; i < bytes.length; i++) bytes[i] = parseInt(hex.substr(2 * i, 2), 16);
      return array;
    },
  };

  // ---------------------------------------------------------------- timers
  var timers = new Map(), nextTimer = 1;
  function arm(id, t) {
    host.later(t.ms, function () {
      if (timers.get(id) !== t) return;
      if (t.repeat) arm(id, t);
      else timers.delete(id);
      t.fn.apply(g, t.args);
    });
  }
  function addTimer(fn, ms, args, repeat) {
    var id = nextTimer++;
    var t = {
      fn: typeof fn === 'function' ? fn : function () { (0, eval)(String(fn)); },
      // as browsers do, a repeating timer waits at least 4 ms
      ms: Math.max(repeat ? 4 : 0, Number(ms) || 0),
      args: args,
      repeat: repeat,
    };
    timers.set(id, t);
    arm(id, t);
    return id;
  }
  g.setTimeout = function (fn, ms) { return addTimer(fn, ms, [].slice.call(arguments, 2), false); };
  g.setInterval = function (fn, ms) { return addTimer(fn, ms, [].slice.call(arguments, 2), true); };
  g.clearTimeout = g.clearInterval = function (id) { timers.delete(id); };

  // ---------------------------------------------------------------- base64
  g.btoa = function (text) { return host.btoa(String(text)); };
  g.atob = function (text) { return host.atob(String(text)); };

  function bytesToBase64(bytes) {
    var s = '';
    for (var i = 0; i < bytes.length; i++) s += String.fromCharCode(bytes[i]);
    return host.btoa(s);
  }
  function base64ToBuffer(b64) {
    var s = host.atob(b64 || ''), bytes = new Uint8Array(s.length);
    for (var i = 0; i < s.length; i++) bytes[i] = s.charCodeAt(i);
    return bytes.buffer;
  }
  // [text, base64] of a request body
  function bodyOf(body) {
    if (body === undefined || body === null) return [null, null];
    if (typeof body === 'string') return [body, null];
    if (body instanceof ArrayBuffer) return [null, bytesToBase64(new Uint8Array(body))];
    if (ArrayBuffer.isView(body)) return [null, bytesToBase64(new Uint8Array(body.buffer, body.byteOffset, body.byteLength))];
    return [String(body), null];
  }

  // ---------------------------------------------------------------- Headers, Response, fetch
  function Headers(init) {
    this._map = {};
    var self = this;
    if (!init) return;
    if (init instanceof Headers || (typeof init.forEach === 'function' && !Array.isArray(init))) {
      init.forEach(function (v, k) { self.append(k, v); });
    } else if (Array.isArray(init)) {
      init.forEach(function (p) { self.append(p[0], p[1]); });
    } else {
      Object.keys(init).forEach(function (k) { self.append(k, init[k]); });
    }
  }
  Headers.prototype.append = function (k, v) {
    k = String(k).toLowerCase();
    this._map[k] = k in this._map ? this._map[k] + ', ' + v : String(v);
  };
  Headers.prototype.set = function (k, v) { this._map[String(k).toLowerCase()] = String(v); };
  Headers.prototype.get = function (k) { k = String(k).toLowerCase(); return k in this._map ? this._map[k] : null; };
  Headers.prototype.has = function (k) { return String(k).toLowerCase() in this._map; };
  Headers.prototype.delete = function (k) { delete this._map[String(k).toLowerCase()]; };
  Headers.prototype.forEach = function (fn, thisArg) {
    for (var k in this._map) fn.call(thisArg, this._map[k], k, this);
  };
  function parseHeaders(raw) {
    var h = new Headers();
    String(raw || '').split('\r\n').forEach(function (line) {
      var i = line.indexOf(':');
      if (i > 0) h.append(line.slice(0, i).trim(), line.slice(i + 1).trim());
    });
    return h;
  }

  // new Response(body, init) as a page makes one; fetch's answers are made by respond()
  function Response(body, init) {
    init = init || {};
    var bytes = body instanceof ArrayBuffer ? body.slice(0) : ArrayBuffer.isView(body)
      ? body.buffer.slice(body.byteOffset, body.byteOffset + body.byteLength) : null;
    var text = bytes || body === undefined || body === null ? '' : String(body);
    respond(this, init.status === undefined ? 200 : init.status, init.statusText || '', '', new Headers(init.headers),
      text, bytes ? null : host.btoa(unescape(encodeURIComponent(text))));
    this._buffer = bytes;
  }
  function respond(r, status, statusText, url, headers, text, base64) {
    r.status = status;
    r.statusText = statusText;
    r.ok = status >= 200 && status < 300;
    r.url = url;
    r.headers = headers;
    r.bodyUsed = false;
    r._text = text;
    r._base64 = base64;
    return r;
  }
  Response.prototype._consume = function () {
    if (this.bodyUsed) return Promise.reject(new TypeError('body used already'));
    this.bodyUsed = true;
    return Promise.resolve(this);
  };
  Response.prototype.text = function () { return this._consume().then(function (r) { return r._text; }); };
  Response.prototype.json = function () { return this._consume().then(function (r) { return JSON.parse(r._text); }); };
  Response.prototype.arrayBuffer = function () { return this._consume().then(function (r) { return r._buffer || base64ToBuffer(r._base64); }); };

  g.Headers = Headers;
  g.Response = Response;
  g.fetch = function (input, init) {
    init = init || {};
    var url = typeof input === 'string' ? input : String(input && input.url ? input.url : input);
    var method = String(init.method || (input && input.method) || 'GET').toUpperCase();
    var headers = {};
    new Headers(init.headers || (input && input.headers)).forEach(function (v, k) { headers[k] = v; });
    var body = bodyOf(init.body);
    return new Promise(function (resolve, reject) {
      host.request(method, url, JSON.stringify(headers), body[0], body[1], 0,
        function (status, statusText, finalUrl, rawHeaders, text, base64, error) {
          if (error) reject(new TypeError('Failed to fetch: ' + error));
          else resolve(respond(Object.create(Response.prototype), status, statusText, finalUrl, parseHeaders(rawHeaders), text, base64));
        });
    });
  };

  // ---------------------------------------------------------------- XMLHttpRequest
  function XMLHttpRequest() {
    this.readyState = 0;
    this.status = 0;
    this.statusText = '';
    this.responseText = '';
    this.response = '';
    this.responseType = '';
    this.responseURL = '';
    this.timeout = 0;
    this.withCredentials = false;
    this._listeners = {};
  }
  XMLHttpRequest.UNSENT = 0;
  XMLHttpRequest.OPENED = 1;
  XMLHttpRequest.HEADERS_RECEIVED = 2;
  XMLHttpRequest.LOADING = 3;
  XMLHttpRequest.DONE = 4;
  var xhr = XMLHttpRequest.prototype;
  xhr.addEventListener = function (type, fn) { (this._listeners[type] = this._listeners[type] || []).push(fn); };
  xhr.removeEventListener = function (type, fn) {
    this._listeners[type] = (this._listeners[type] || []).filter(function (f) { return f !== fn; });
  };
  xhr._fire = function (type) {
    var event = { type: type, target: this, currentTarget: this };
    if (typeof this['on' + type] === 'function') this['on' + type](event);
    (this._listeners[type] || []).slice().forEach(function (fn) { fn.call(this, event); }, this);
  };
  xhr._state = function (state) {
    this.readyState = state;
    this._fire('readystatechange');
  };
  xhr.open = function (method, url, async) {
    if (async === false) throw new Error('synchronous XMLHttpRequest is not supported');
    this._method = String(method).toUpperCase();
    this._url = String(url);
    this._headers = new Headers();
    this._sent = false;
    this._aborted = false;
    this._state(1);
  };
  xhr.setRequestHeader = function (k, v) {
    if (this.readyState !== 1 || this._sent) throw new Error('InvalidStateError');
    this._headers.append(k, v);
  };
  xhr.getResponseHeader = function (k) { return this._responseHeaders ? this._responseHeaders.get(k) : null; };
  xhr.getAllResponseHeaders = function () { return this._rawHeaders || ''; };
  xhr.overrideMimeType = function () {};
  xhr.abort = function () {
    if (!this._sent || this.readyState === 4) return;
    this._aborted = true;
    this._state(4);
    this._fire('abort');
    this._fire('loadend');
  };
  xhr.send = function (body) {
    if (this.readyState !== 1 || this._sent) throw new Error('InvalidStateError');
    this._sent = true;
    var self = this, headers = {}, b = bodyOf(this._method === 'GET' || this._method === 'HEAD' ? null : body);
    this._headers.forEach(function (v, k) { headers[k] = v; });
    this._fire('loadstart');
    host.request(this._method, this._url, JSON.stringify(headers), b[0], b[1], Number(this.timeout) || 0,
      function (status, statusText, url, rawHeaders, text, base64, error) {
        if (self._aborted) return;
        if (error) {
          self._state(4);
          self._fire(error === 'timeout' ? 'timeout' : 'error');
          self._fire('loadend');
          return;
        }
        self.status = status;
        self.statusText = statusText;
        self.responseURL = url;
        self._rawHeaders = rawHeaders;
        self._responseHeaders = parseHeaders(rawHeaders);
        self._state(2);
        self._state(3);
        var type = self.responseType;
        if (type === '' || type === 'text') {
          self.responseText = text;
          self.response = text;
        } else if (type === 'json') {
          try { self.response = JSON.parse(text); } catch (e) { self.response = null; }
        } else if (type === 'arraybuffer') {
          self.response = base64ToBuffer(base64);
        } else {
          self.response = text;
        }
        self._state(4);
        self._fire('load');
        self._fire('loadend');
      });
  };
  g.XMLHttpRequest = XMLHttpRequest;
})
