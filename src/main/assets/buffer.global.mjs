// Node's Buffer as a global for the packages that expect one (a WebView has none): import this
// module first in a page source, so that it runs before those packages load.
import { Buffer } from 'buffer';

if (typeof globalThis.Buffer !== 'function') globalThis.Buffer = Buffer;
